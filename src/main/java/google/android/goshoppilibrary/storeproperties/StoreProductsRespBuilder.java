/*
 * Maps the JSON reply of a store products request onto plain Java objects that Jackson fills in
 * through annotated getter and setter pairs. The top-level object carries a "status" flag, an
 * "error" text and a "data" object. The "data" object holds a "total_products" count and a
 * "products" array. Each product entry holds scalar fields kept as strings, an image list, a tag
 * list and a "variants" array whose entries reuse many of the product's key names. Storediscounts
 * checks the status first, then reads data.products to build its list.
 */
package google.android.goshoppilibrary.storeproperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With ignoreUnknown, Jackson skips any top-level key other than status, error and data instead of
 * failing with an unrecognized property error, so new server keys do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreProductsRespBuilder {

    /**
     * Bound from the "data" key. Each nested class repeats ignoreUnknown because the annotation on
     * the outer class covers only that class, not the classes declared inside it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StoreProductsRespData {

        //Store array list
        public String totalProducts;
        /**
         * Stays null when the reply has no "products" key. Otherwise it holds one ProductsList per
         * array element, in server order.
         */
        public ProductsList[] productsLists;

        @JsonProperty("total_products")
        public String getTotalProducts() {
            return totalProducts;
        }

        @JsonProperty("total_products")
        public void setTotalProducts(String totalProducts) {
            this.totalProducts = totalProducts;
        }

        @JsonProperty("products")
        public ProductsList[] getProductsLists() {
            return productsLists;
        }

        @JsonProperty("products")
        public void setProductsLists(ProductsList[] productsLists) {
            this.productsLists = productsLists;
        }

        /**
         * One element of the "products" array. Its fields are package-private and are reached only
         * through the accessors below, which carry the JSON key names.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ProductsList {
            //store products loop data
            String productCount;
            String unlimitedStock;
            String unitName;
            /**
             * Stock figures, limits and flags such as unlimitedStock and outOfStock are all kept
             * as strings exactly as the server sends them. Any comparison or arithmetic needs
             * parsing by the consumer.
             */
            String stockBalance;
            String purchaseLimit;
            /**
             * Both prices are text. For example, a "product_mrp" of 25 and an "offer_price" of 20
             * arrive as "25" and "20", and the consumer decides how to parse and compare them.
             */
            String productMRP;
            String offerPrice;
            String outOfStock;
            String productName;
            String smallDescription;
            String currencyTitle;
            String rangeName;
            String categoryName;
            String categoryId;
            String subCategoryId;
            String subCategoryName;
            String storeRangeId;
            String currencyId;
            /**
             * Filled from the "product_images" array. Each element is one image reference string,
             * and the field is null when the key is missing.
             */
            String[] productLogo;
            /**
             * The product's identity. equals and hashCode below use this field alone.
             */
            String storeProductId;
            /**
             * Filled from "product_tags"; each element is a title and data pair.
             */
            ProductTags[] productTagList;
            /**
             * Filled from "variants"; each element describes one selectable range of the same
             * product.
             */
            VariantArray[] variantArrays;

            /**
             * With no explicit name, Jackson derives the property "productCount" from this getter
             * and setter pair.
             */
            public String getProductCount() {
                return productCount;
            }

            public void setProductCount(String productCount) {
                this.productCount = productCount;
            }

            @JsonProperty("stock_balance")
            public String getStockBalance() {
                return stockBalance;
            }

            @JsonProperty("stock_balance")
            public void setStockBalance(String stockBalance) {
                this.stockBalance = stockBalance;
            }

            @JsonProperty("category_id")
            public String getCategoryId() {
                return categoryId;
            }

            @JsonProperty("category_id")
            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            @JsonProperty("category_name")
            public String getCategoryName() {
                return categoryName;
            }

            @JsonProperty("category_name")
            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            @JsonProperty("subcategory_id")
            public String getSubCategoryId() {
                return subCategoryId;
            }

            @JsonProperty("subcategory_id")
            public void setSubCategoryId(String subCategoryId) {
                this.subCategoryId = subCategoryId;
            }

            @JsonProperty("subcategory_name")
            public String getSubCategoryName() {
                return subCategoryName;
            }

            @JsonProperty("subcategory_name")
            public void setSubCategoryName(String subCategoryName) {
                this.subCategoryName = subCategoryName;
            }

            @JsonProperty("store_range_id")
            public String getStoreRangeId() {
                return storeRangeId;
            }

            @JsonProperty("store_range_id")
            public void setStoreRangeId(String storeRangeId) {
                this.storeRangeId = storeRangeId;
            }

            @JsonProperty("currency_id")
            public String getCurrencyId() {
                return currencyId;
            }

            @JsonProperty("currency_id")
            public void setCurrencyId(String currencyId) {
                this.currencyId = currencyId;
            }

            @JsonProperty("unlimited_stock")
            public String getUnlimitedStock() {
                return unlimitedStock;
            }

            @JsonProperty("unlimited_stock")
            public void setUnlimitedStock(String unlimitedStock) {
                this.unlimitedStock = unlimitedStock;
            }

            @JsonProperty("out_of_stock")
            public String getOutOfStock() {
                return outOfStock;
            }

            @JsonProperty("out_of_stock")
            public void setOutOfStock(String outOfStock) {
                this.outOfStock = outOfStock;
            }

            @JsonProperty("purchase_limit")
            public String getPurchaseLimit() {
                return purchaseLimit;
            }

            @JsonProperty("purchase_limit")
            public void setPurchaseLimit(String purchaseLimit) {
                this.purchaseLimit = purchaseLimit;
            }

            /**
             * Two entries count as equal whenever their storeProductId strings match, whatever
             * their prices, stock or names. For example, two replies that list product "42" at
             * different offer prices compare equal, so list lookups and removals by equals treat
             * them as the same product.
             */
            @Override
            public boolean equals(Object obj) {
                if (this.storeProductId.equals(((ProductsList) obj).storeProductId)) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Kept consistent with equals by hashing only storeProductId. A null id hashes to
                // 0, so entries that compare equal always land in the same hash bucket.
                return storeProductId == null ? 0 : storeProductId.hashCode();
            }

            @JsonProperty("product_tags")
            public ProductTags[] getProductTagList() {
                return productTagList;
            }

            @JsonProperty("product_tags")
            public void setProductTagList(ProductTags[] productTagList) {
                this.productTagList = productTagList;
            }

            /**
             * The JSON key is plural ("product_images") and maps to an array, unlike the variant's
             * single "product_image" string.
             */
            @JsonProperty("product_images")
            public String[] getProductLogo() {
                return productLogo;
            }

            @JsonProperty("product_images")
            public void setProductLogo(String[] productLogo) {
                this.productLogo = productLogo;
            }

            /**
             * Serves as the key that equals and hashCode rely on.
             */
            @JsonProperty("store_product_id")
            public String getStoreProductId() {
                return storeProductId;
            }

            @JsonProperty("store_product_id")
            public void setStoreProductId(String storeProductId) {
                this.storeProductId = storeProductId;
            }

            @JsonProperty("product_name")
            public String getProductName() {
                return productName;
            }

            @JsonProperty("product_name")
            public void setProductName(String productName) {
                this.productName = productName;
            }

            @JsonProperty("small_description")
            public String getSmallDescription() {
                return smallDescription;
            }

            @JsonProperty("small_description")
            public void setSmallDescription(String smallDescription) {
                this.smallDescription = smallDescription;
            }

            @JsonProperty("product_mrp")
            public String getProductMRP() {
                return productMRP;
            }

            @JsonProperty("product_mrp")
            public void setProductMRP(String productMRP) {
                this.productMRP = productMRP;
            }

            @JsonProperty("offer_price")
            public String getOfferPrice() {
                return offerPrice;
            }

            @JsonProperty("offer_price")
            public void setOfferPrice(String offerPrice) {
                this.offerPrice = offerPrice;
            }

            @JsonProperty("currency_title")
            public String getCurrencyTitle() {
                return currencyTitle;
            }

            @JsonProperty("currency_title")
            public void setCurrencyTitle(String currencyTitle) {
                this.currencyTitle = currencyTitle;
            }

            @JsonProperty("range_name")
            public String getRangeName() {
                return rangeName;
            }

            @JsonProperty("range_name")
            public void setRangeName(String rangeName) {
                this.rangeName = rangeName;
            }

            @JsonProperty("unit_name")
            public String getUnitName() {
                return unitName;
            }

            @JsonProperty("unit_name")
            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            @JsonProperty("variants")
            public VariantArray[] getVariantArrays() {
                return variantArrays;
            }

            @JsonProperty("variants")
            public void setVariantArrays(VariantArray[] variantArrays) {
                this.variantArrays = variantArrays;
            }

            /**
             * One entry of a product's "variants" array. It reuses the product's key names
             * (out_of_stock, unit_name, store_range_id, product_mrp, offer_price and so on) but
             * stores them in fields with a Variant suffix, and adds range_id, unit_id,
             * range_images and a single product_image.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class VariantArray {
                //store array list variants data
                String rangeIdVariant;
                String unitNameVariant;
                String outOfStockVariant;
                String purchaseLimitVariant;
                String storeRangeIdVariant;
                String productMRPVariant;
                String offerPriceVariant;
                String unlimitedStockVariant;
                String unitIdVariant;
                String stockBalanceVariant;
                String rangeNameVariant;
                String productLogoVariant;
                /**
                 * Filled from "range_images", a string array separate from the single
                 * productLogoVariant string.
                 */
                String[] variantImages;

                /**
                 * The same "out_of_stock" key as on the product. Because this annotation is on
                 * VariantArray, a variant's value never overwrites the parent product's field.
                 */
                @JsonProperty("out_of_stock")
                public String getOutOfStockVariant() {
                    return outOfStockVariant;
                }

                @JsonProperty("out_of_stock")
                public void setOutOfStockVariant(String outOfStockVariant) {
                    this.outOfStockVariant = outOfStockVariant;
                }

                /**
                 * "range_id" appears only on variants; the product itself carries only
                 * "store_range_id".
                 */
                @JsonProperty("range_id")
                public String getRangeIdVariant() {
                    return rangeIdVariant;
                }

                @JsonProperty("range_id")
                public void setRangeIdVariant(String rangeIdVariant) {
                    this.rangeIdVariant = rangeIdVariant;
                }

                @JsonProperty("unit_id")
                public String getUnitIdVariant() {
                    return unitIdVariant;
                }

                @JsonProperty("unit_id")
                public void setUnitIdVariant(String unitIdVariant) {
                    this.unitIdVariant = unitIdVariant;
                }

                @JsonProperty("unit_name")
                public String getUnitNameVariant() {
                    return unitNameVariant;
                }

                @JsonProperty("unit_name")
                public void setUnitNameVariant(String unitNameVariant) {
                    this.unitNameVariant = unitNameVariant;
                }

                @JsonProperty("purchase_limit")
                public String getPurchaseLimitVariant() {
                    return purchaseLimitVariant;
                }

                @JsonProperty("purchase_limit")
                public void setPurchaseLimitVariant(String purchaseLimitVariant) {
                    this.purchaseLimitVariant = purchaseLimitVariant;
                }

                @JsonProperty("unlimited_stock")
                public String getUnlimitedStockVariant() {
                    return unlimitedStockVariant;
                }

                @JsonProperty("unlimited_stock")
                public void setUnlimitedStockVariant(String unlimitedStockVariant) {
                    this.unlimitedStockVariant = unlimitedStockVariant;
                }

                @JsonProperty("stock_balance")
                public String getStockBalanceVariant() {
                    return stockBalanceVariant;
                }

                @JsonProperty("stock_balance")
                public void setStockBalanceVariant(String stockBalanceVariant) {
                    this.stockBalanceVariant = stockBalanceVariant;
                }

                /**
                 * The JSON key here is "range_images", not "product_images", so a variant's image
                 * list is read from a differently named array than the product's.
                 */
                @JsonProperty("range_images")
                public String[] getVariantImages() {
                    return variantImages;
                }

                @JsonProperty("range_images")
                public void setVariantImages(String[] variantImages) {
                    this.variantImages = variantImages;
                }

                @JsonProperty("store_range_id")
                public String getStoreRangeIdVariant() {
                    return storeRangeIdVariant;
                }

                @JsonProperty("store_range_id")
                public void setStoreRangeIdVariant(String storeRangeIdVariant) {
                    this.storeRangeIdVariant = storeRangeIdVariant;
                }

                @JsonProperty("product_mrp")
                public String getProductMRPVariant() {
                    return productMRPVariant;
                }

                @JsonProperty("product_mrp")
                public void setProductMRPVariant(String productMRPVariant) {
                    this.productMRPVariant = productMRPVariant;
                }

                @JsonProperty("offer_price")
                public String getOfferPriceVariant() {
                    return offerPriceVariant;
                }

                @JsonProperty("offer_price")
                public void setOfferPriceVariant(String offerPriceVariant) {
                    this.offerPriceVariant = offerPriceVariant;
                }

                @JsonProperty("range_name")
                public String getRangeNameVariant() {
                    return rangeNameVariant;
                }

                @JsonProperty("range_name")
                public void setRangeNameVariant(String rangeNameVariant) {
                    this.rangeNameVariant = rangeNameVariant;
                }

                /**
                 * Singular key mapped to one string, while the product level uses the plural
                 * "product_images" mapped to an array.
                 */
                @JsonProperty("product_image")
                public String getProductLogoVariant() {
                    return productLogoVariant;
                }

                @JsonProperty("product_image")
                public void setProductLogoVariant(String productLogoVariant) {
                    this.productLogoVariant = productLogoVariant;
                }
            }

            /**
             * One element of "product_tags", a pair of a title and its data, both read as plain
             * strings.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class ProductTags {

                String tagTitle;
                String tagData;

                @JsonProperty("tag_title")
                public String getTagTitle() {
                    return tagTitle;
                }

                @JsonProperty("tag_title")
                public void setTagTitle(String tagTitle) {
                    this.tagTitle = tagTitle;
                }

                @JsonProperty("tag_data")
                public String getTagData() {
                    return tagData;
                }

                @JsonProperty("tag_data")
                public void setTagData(String tagData) {
                    this.tagData = tagData;
                }
            }
        }
    }

    /**
     * A primitive boolean, so it stays false when the reply has no "status" key. Storediscounts
     * then shows its "no product data" toast instead of a list.
     */
    public boolean storeProductStatus;
    /**
     * Stays null when the reply has no "data" key.
     */
    public StoreProductsRespData storeProductsRespData;
    /**
     * Bound from "error". Storediscounts never reads it, so an error text reaches no screen
     * through that class.
     */
    String errorResponse;

    @JsonProperty("error")
    public String getErrorResponse() {
        return errorResponse;
    }

    @JsonProperty("error")
    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    /**
     * Jackson would name this boolean getter "storeProductStatus" from its "is" prefix. The
     * explicit name ties it to the "status" key instead.
     */
    @JsonProperty("status")
    public boolean isStoreProductStatus() {
        return storeProductStatus;
    }

    @JsonProperty("status")
    public void setStoreProductStatus(boolean storeProductStatus) {
        this.storeProductStatus = storeProductStatus;
    }

    /**
     * The nested "data" object. Callers reach the products array through it only after checking
     * the status flag.
     */
    @JsonProperty("data")
    public StoreProductsRespData getStoreProductsRespData() {
        return storeProductsRespData;
    }

    @JsonProperty("data")
    public void setStoreProductsRespData(StoreProductsRespData storeProductsRespData) {
        this.storeProductsRespData = storeProductsRespData;
    }

}
