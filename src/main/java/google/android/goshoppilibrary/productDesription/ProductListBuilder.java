/*
 * Jackson fills a four-level tree from one reply: ProductListBuilder holds ProductsData, which
 * holds a StoreList array, and each StoreList holds a Variants array. Every level binds its
 * package-private fields straight from the @JsonProperty keys, with no setters, and exposes them
 * only through getters. A key that is absent leaves its field null, or false for the boolean.
 * Apart from that boolean, every value is kept as a String or String array, so prices, limits and
 * stock must be parsed before any sum or comparison.
 */
package google.android.goshoppilibrary.productDesription;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson model of the services/getProdStores reply: the searched product's name and one entry
 * per store that sells it, each with the product as that store sells it (prices, images,
 * variants). Unknown keys are skipped at every level.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductListBuilder {

    /**
     * A JSON true or false; an absent "status" also leaves false, so false alone cannot tell a
     * failed call from a reply without the key.
     */
    @JsonProperty("status")
    boolean responseStatus;

    /**
     * Read directly by ProductListAdapter.
     */
    @JsonProperty("data")
    ProductsData productsData;

    public boolean isResponseStatus() {
        return responseStatus;
    }

    /**
     * Null when "data" is absent or JSON null, so check it before calling getStoreList.
     */
    public ProductsData getProductsData() {
        return productsData;
    }

    /**
     * Static so Jackson can build it without an enclosing ProductListBuilder, and annotated again
     * because ignoreUnknown applies per class, not to nested classes.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ProductsData {

        /**
         * The name at data level; each StoreList carries its own product_name for the same
         * product.
         */
        @JsonProperty("product_name")
        String productName;

        /**
         * Read directly by ProductListAdapter.
         */
        @JsonProperty("stores")
        StoreList[] storeList;

        public String getProductName() {
            return productName;
        }

        /**
         * Returns the parsed array itself, so changes to it change this model. It is null when
         * "stores" is absent and has length zero when the reply sends an empty list.
         */
        public StoreList[] getStoreList() {
            return storeList;
        }

        /**
         * One store offering the product, with the store's own product id, prices and variants.
         * The top-level price and range fields repeat the first variant.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class StoreList {

            @JsonProperty("store_id")
            String storeId;

            @JsonProperty("store_name")
            String storeName;

            @JsonProperty("store_logo")
            String storeLogo;

            /**
             * Kept as text, like every store field, so a minimum order check has to parse it
             * first; null when the key is absent.
             */
            @JsonProperty("min_order_amt")
            String minOrderAmount;

            @JsonProperty("min_del_duration")
            String minDelDuration;

            @JsonProperty("currency_title")
            String storeCurrency;

            @JsonProperty("store_product_id")
            String storeProductId;

            @JsonProperty("product_name")
            String product_name;

            @JsonProperty("small_description")
            String small_description;

            /**
             * Null when the key is absent; an empty JSON array gives a zero-length array.
             */
            @JsonProperty("product_images")
            String[] productImages;

            @JsonProperty("range_name")
            String range_name;

            @JsonProperty("unit_name")
            String unit_name;

            @JsonProperty("product_mrp")
            String product_mrp;

            @JsonProperty("offer_price")
            String offer_price;

            @JsonProperty("store_range_id")
            String store_range_id;

            /**
             * Null when "variants" is absent, so guard before indexing, even element 0.
             */
            @JsonProperty("variants")
            Variants[] variants;

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getStoreLogo() {
                return storeLogo;
            }

            public String getMinOrderAmount() {
                return minOrderAmount;
            }

            public String getMinDelDuration() {
                return minDelDuration;
            }

            public String getStoreCurrency() {
                return storeCurrency;
            }

            public String getStoreProductId() {
                return storeProductId;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getSmall_description() {
                return small_description;
            }

            /**
             * Returns the same array instance, not a copy.
             */
            public String[] getProductImages() {
                return productImages;
            }

            public String getRange_name() {
                return range_name;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public String getProduct_mrp() {
                return product_mrp;
            }

            public String getOffer_price() {
                return offer_price;
            }

            public String getStore_range_id() {
                return store_range_id;
            }

            public Variants[] getVariants() {
                return variants;
            }

            /**
             * One pack size of the product in this store, with its own prices, stock and images.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Variants {

                /**
                 * range_id and store_range_id come under separate keys and nothing here derives
                 * one from the other.
                 */
                @JsonProperty("range_id")
                String range_id;

                @JsonProperty("unit_id")
                String unit_id;

                @JsonProperty("unit_name")
                String unit_name;

                @JsonProperty("range_name")
                String range_name;

                @JsonProperty("store_range_id")
                String store_range_id;

                @JsonProperty("product_mrp")
                String product_mrp;

                @JsonProperty("offer_price")
                String offer_price;

                /**
                 * Limits and stock arrive as text and are null when absent, so parsing code must
                 * handle null as well as a non-numeric string.
                 */
                @JsonProperty("purchase_limit")
                String purchase_limit;

                /**
                 * Raw text exactly as sent, so any check of this value compares strings.
                 */
                @JsonProperty("unlimited_stock")
                String unlimited_stock;

                @JsonProperty("stock_balance")
                String stock_balance;

                @JsonProperty("out_of_stock")
                String out_of_stock;

                /**
                 * A single image name, separate from the range_images array read into
                 * variantImages, whose Java name differs from its key.
                 */
                @JsonProperty("product_image")
                String product_image;

                @JsonProperty("range_images")
                String[] variantImages;

                public String getRange_id() {
                    return range_id;
                }

                public String getUnit_id() {
                    return unit_id;
                }

                public String getUnit_name() {
                    return unit_name;
                }

                public String getRange_name() {
                    return range_name;
                }

                public String getStore_range_id() {
                    return store_range_id;
                }

                public String getProduct_mrp() {
                    return product_mrp;
                }

                public String getOffer_price() {
                    return offer_price;
                }

                public String getPurchase_limit() {
                    return purchase_limit;
                }

                public String getUnlimited_stock() {
                    return unlimited_stock;
                }

                public String getStock_balance() {
                    return stock_balance;
                }

                public String getOut_of_stock() {
                    return out_of_stock;
                }

                public String getProduct_image() {
                    return product_image;
                }

                /**
                 * The parsed array itself, or null when "range_images" is absent.
                 */
                public String[] getVariantImages() {
                    return variantImages;
                }
            }
        }
    }
}
