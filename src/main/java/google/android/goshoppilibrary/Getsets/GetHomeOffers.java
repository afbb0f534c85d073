/*
 * Maps a JSON reply into plain Java objects through Jackson annotations; the reply carries a
 * status flag, a code, three totals, an error text and a data array of products. Each element of
 * data becomes a HomeOffersData, and each of those holds its own image and tag arrays plus a
 * variants array whose elements become Variants. Every field is bound by @JsonProperty to a fixed
 * snake_case key. The getters and setters only read and write those fields, so nothing here
 * checks, parses or derives a value. Keys that no field names are skipped at all three levels.
 */
package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ignoreUnknown makes Jackson skip keys that have no matching property instead of failing the
 * whole read, so extra keys in the reply do no harm. The annotation applies only to the class it
 * sits on, which is why each nested class repeats it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetHomeOffers {

    /**
     * A primitive boolean: if the reply leaves out status, the field keeps false, so a reply
     * without the key reads the same as one that reports false.
     */
    @JsonProperty("status")
    private boolean status;

    /**
     * The code is kept as text; nothing in this class compares it or parses it.
     */
    @JsonProperty("code")
    private String code;

    /**
     * The three totals arrive as text, not numbers, so a caller that needs a count must parse them
     * itself. For example, Integer.parseInt("12") gives 12, but parsing a null or non-numeric
     * value throws NumberFormatException.
     */
    @JsonProperty("total_products")
    private String total_products;

    @JsonProperty("total_newarrivals")
    private String total_newarrivals;

    @JsonProperty("total_topproducts")
    private String total_topproducts;


    /**
     * The JSON key error is stored under the Java name errorResponse, so callers read it through
     * getErrorResponse, not through a getter named after the key.
     */
    @JsonProperty("error")
    private String errorResponse;

    /**
     * data is bound to an array, not a List. It stays null when the key is missing or sent as JSON
     * null, so callers must check for null before reading its length or looping over it.
     */
    @JsonProperty("data")
    private HomeOffersData[] offersDataList;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTotal_products() {
        return total_products;
    }

    public void setTotal_products(String total_products) {
        this.total_products = total_products;
    }

    public String getTotal_newarrivals() {
        return total_newarrivals;
    }

    public void setTotal_newarrivals(String total_newarrivals) {
        this.total_newarrivals = total_newarrivals;
    }

    public String getTotal_topproducts() {
        return total_topproducts;
    }

    public void setTotal_topproducts(String total_topproducts) {
        this.total_topproducts = total_topproducts;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    /**
     * Returns the array held by this object, not a copy, so writing into its slots changes what
     * later calls see.
     */
    public HomeOffersData[] getOffersDataList() {
        return offersDataList;
    }

    /**
     * Stores the given reference as it is, including null.
     */
    public void setOffersDataList(HomeOffersData[] offersDataList) {
        this.offersDataList = offersDataList;
    }

    /**
     * Declared static so that Jackson can build it without an enclosing GetHomeOffers instance;
     * each element of the data array becomes one of these.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class HomeOffersData {

        @JsonProperty("store_product_id")
        private String store_product_id;

        /**
         * offers_type is held as text, and nothing here limits which values it may take.
         */
        @JsonProperty("offers_type")
        private String offers_type;

        @JsonProperty("category_id")
        private String category_id;

        @JsonProperty("category_name")
        private String category_name;

        @JsonProperty("subcategory_id")
        private String subcategory_id;

        @JsonProperty("subcategory_name")
        private String subcategory_name;

        /**
         * product_images and product_tags are arrays of text, so one product may list several
         * images, unlike the single product_image text that each Variants entry carries.
         */
        @JsonProperty("product_images")
        private String[] product_images;

        @JsonProperty("product_tags")
        private String[] product_tags;

        @JsonProperty("product_name")
        private String product_name;

        @JsonProperty("small_description")
        private String small_description;

        /**
         * product_mrp and offer_price are both text, so any price math must parse them first. For
         * example, "100" and "80" must become 100 and 80 before their difference of 20 can be
         * worked out.
         */
        @JsonProperty("product_mrp")
        private String product_mrp;

        @JsonProperty("offer_price")
        private String offer_price;

        /**
         * store_range_id, range_name and unit_name appear again on each Variants entry, so a
         * product-level value and a variant-level value are separate fields that the reply fills
         * independently.
         */
        @JsonProperty("store_range_id")
        private String store_range_id;

        /**
         * The currency fields exist only at product level; Variants has no currency keys.
         */
        @JsonProperty("currency_id")
        private String currency_id;

        @JsonProperty("currency_title")
        private String currency_title;

        @JsonProperty("range_name")
        private String range_name;

        @JsonProperty("unit_name")
        private String unit_name;

        /**
         * The stock flags and the purchase limit and stock balance are text, not booleans or
         * numbers, so callers must compare or parse them themselves.
         */
        @JsonProperty("unlimited_stock")
        private String unlimited_stock;

        @JsonProperty("out_of_stock")
        private String out_of_stock;

        @JsonProperty("purchase_limit")
        private String purchase_limit;

        @JsonProperty("stock_balance")
        private String stock_balance;

        /**
         * Bound to the JSON key variants even though the field is named variantsList. It is null
         * when the key is missing, so callers must check it before looping over it.
         */
        @JsonProperty("variants")
        private Variants[] variantsList;

        public String getOffers_type() {
            return offers_type;
        }

        public void setOffers_type(String offers_type) {
            this.offers_type = offers_type;
        }

        public String getStore_product_id() {
            return store_product_id;
        }

        public void setStore_product_id(String store_product_id) {
            this.store_product_id = store_product_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getSubcategory_id() {
            return subcategory_id;
        }

        public void setSubcategory_id(String subcategory_id) {
            this.subcategory_id = subcategory_id;
        }

        public String getSubcategory_name() {
            return subcategory_name;
        }

        public void setSubcategory_name(String subcategory_name) {
            this.subcategory_name = subcategory_name;
        }

        /**
         * Returns the stored array itself, so changes to its elements reach this object.
         */
        public String[] getProduct_images() {
            return product_images;
        }

        public void setProduct_images(String[] product_images) {
            this.product_images = product_images;
        }

        public String[] getProduct_tags() {
            return product_tags;
        }

        public void setProduct_tags(String[] product_tags) {
            this.product_tags = product_tags;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getSmall_description() {
            return small_description;
        }

        public void setSmall_description(String small_description) {
            this.small_description = small_description;
        }

        public String getProduct_mrp() {
            return product_mrp;
        }

        public void setProduct_mrp(String product_mrp) {
            this.product_mrp = product_mrp;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        public String getStore_range_id() {
            return store_range_id;
        }

        public void setStore_range_id(String store_range_id) {
            this.store_range_id = store_range_id;
        }

        public String getCurrency_id() {
            return currency_id;
        }

        public void setCurrency_id(String currency_id) {
            this.currency_id = currency_id;
        }

        public String getCurrency_title() {
            return currency_title;
        }

        public void setCurrency_title(String currency_title) {
            this.currency_title = currency_title;
        }

        public String getRange_name() {
            return range_name;
        }

        public void setRange_name(String range_name) {
            this.range_name = range_name;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getUnlimited_stock() {
            return unlimited_stock;
        }

        public void setUnlimited_stock(String unlimited_stock) {
            this.unlimited_stock = unlimited_stock;
        }

        public String getOut_of_stock() {
            return out_of_stock;
        }

        public void setOut_of_stock(String out_of_stock) {
            this.out_of_stock = out_of_stock;
        }

        public String getPurchase_limit() {
            return purchase_limit;
        }

        public void setPurchase_limit(String purchase_limit) {
            this.purchase_limit = purchase_limit;
        }

        public String getStock_balance() {
            return stock_balance;
        }

        public void setStock_balance(String stock_balance) {
            this.stock_balance = stock_balance;
        }

        /**
         * Returns the stored variants array directly, and that array may be null.
         */
        public Variants[] getVariantsList() {
            return variantsList;
        }

        public void setVariantsList(Variants[] variantsList) {
            this.variantsList = variantsList;
        }

        /**
         * One entry of a product's variants array. It repeats the product-level price, stock,
         * range and unit keys and adds range_id, unit_id and a single product_image, so each
         * entry's values are read separately from its parent's.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        static public class Variants {

            @JsonProperty("store_range_id")
            private String store_range_id;

            @JsonProperty("range_name")
            private String range_name;

            /**
             * range_id and unit_id exist only on a variant; HomeOffersData has no fields for them.
             */
            @JsonProperty("range_id")
            private String range_id;

            @JsonProperty("unit_id")
            private String unit_id;

            @JsonProperty("unit_name")
            private String unit_name;

            /**
             * These prices are text, as on the parent product, and must be parsed before any
             * comparison.
             */
            @JsonProperty("product_mrp")
            private String product_mrp;

            @JsonProperty("offer_price")
            private String offer_price;

            /**
             * These stock values are text per variant, so one variant's flags do not change
             * another's or the parent's.
             */
            @JsonProperty("unlimited_stock")
            private String unlimited_stock;

            @JsonProperty("out_of_stock")
            private String out_of_stock;

            @JsonProperty("purchase_limit")
            private String purchase_limit;

            @JsonProperty("stock_balance")
            private String stock_balance;

            /**
             * A single image text, not an array like the parent's product_images.
             */
            @JsonProperty("product_image")
            private String product_image;

            public String getStore_range_id() {
                return store_range_id;
            }

            public void setStore_range_id(String store_range_id) {
                this.store_range_id = store_range_id;
            }

            public String getProduct_mrp() {
                return product_mrp;
            }

            public void setProduct_mrp(String product_mrp) {
                this.product_mrp = product_mrp;
            }

            public String getOffer_price() {
                return offer_price;
            }

            public void setOffer_price(String offer_price) {
                this.offer_price = offer_price;
            }

            public String getRange_name() {
                return range_name;
            }

            public void setRange_name(String range_name) {
                this.range_name = range_name;
            }

            public String getRange_id() {
                return range_id;
            }

            public void setRange_id(String range_id) {
                this.range_id = range_id;
            }

            public String getProduct_image() {
                return product_image;
            }

            public void setProduct_image(String product_image) {
                this.product_image = product_image;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public String getPurchase_limit() {
                return purchase_limit;
            }

            public void setPurchase_limit(String purchase_limit) {
                this.purchase_limit = purchase_limit;
            }

            public String getUnlimited_stock() {
                return unlimited_stock;
            }

            public void setUnlimited_stock(String unlimited_stock) {
                this.unlimited_stock = unlimited_stock;
            }

            public String getStock_balance() {
                return stock_balance;
            }

            public void setStock_balance(String stock_balance) {
                this.stock_balance = stock_balance;
            }

            public String getOut_of_stock() {
                return out_of_stock;
            }

            public void setOut_of_stock(String out_of_stock) {
                this.out_of_stock = out_of_stock;
            }


        }
    }
}
