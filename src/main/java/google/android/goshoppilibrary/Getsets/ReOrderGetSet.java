/*
 * Maps a JSON reply into a tree of Jackson-bound objects. A top-level wrapper holds a status flag,
 * a code, an error text and a data object. The data object holds a few store fields and a list of
 * item entries, and each entry embeds a full store record with weekly hours, banners and payment
 * options. Every class ignores JSON keys it does not declare, so extra keys never fail parsing,
 * and absent keys leave fields at their defaults. No type validates, converts or links values;
 * every scalar except the status flag is a String, so callers parse numbers and flags themselves
 * and must null-check objects, arrays and lists.
 */
package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Top-level type for Jackson to bind the whole reply into; because ignoreUnknown is set, an
 * undeclared key such as an added "meta" object is skipped rather than raising an
 * unrecognized-property error. Example: {"status":true,"code":"1","data":{"order_details":[]}}
 * yields status true, code "1", errorResponse null, and a data object whose item list is empty and
 * whose store fields are all null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReOrderGetSet {
    /**
     * Primitive, so a reply without a "status" key leaves it false; callers cannot tell a missing
     * flag from an explicit false.
     */
    @JsonProperty("status")
    private boolean status;

    /**
     * Held as text; Jackson by default accepts a JSON number here and stores its string form, so
     * any comparison must be against strings, not ints.
     */
    @JsonProperty("code")
    private String code;

    /**
     * The JSON key "error" fills this field even though the Java name differs; the annotation
     * fixes the wire name, so renaming the field or its accessors does not change which key is
     * read or written.
     */
    @JsonProperty("error")
    private String errorResponse;

    /**
     * Nested payload; it stays null when the reply has no "data" key or carries JSON null there,
     * so getData() results need a null check.
     */
    @JsonProperty("data")
    private ReOrderData data;

    /**
     * Named isStatus rather than getStatus because the field is a primitive boolean; Jackson
     * recognizes the is-prefix and ties it to the "status" property.
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Setters let Jackson or callers overwrite values; none of them validates input, so any value,
     * including null for the object fields, is stored exactly as given.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the text from the "error" key, or null when the reply carried none.
     */
    public String getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    /**
     * Returns the stored ReOrderData instance itself, so changes made through it are seen by every
     * holder of this wrapper.
     */
    public ReOrderData getData() {
        return data;
    }

    /**
     * Replacing data swaps the whole payload reference; the previously held object is left
     * unchanged.
     */
    public void setData(ReOrderData data) {
        this.data = data;
    }

    /**
     * Payload object under "data". Four store fields sit directly at this level and are filled
     * only from these top-level keys; each item entry carries its own store record with keys of
     * the same names, and nothing here keeps the two in step. Declared static so Jackson can
     * create it without an enclosing ReOrderGetSet instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class ReOrderData {
        /**
         * Store key at the payload level; the embedded StoreDetails also has a "store_id", bound
         * from its own object, so the two can hold different values.
         */
        @JsonProperty("store_id")
        private String store_id;

        @JsonProperty("store_logo")
        private String store_logo;

        @JsonProperty("store_name")
        private String store_name;

        @JsonProperty("store_location")
        private String store_location;

        /**
         * JSON array "order_details" bound into a List, which Jackson fills as an ArrayList for
         * the List interface; it is null when the key is absent, empty for [], and its element
         * order follows the array.
         */
        @JsonProperty("order_details")
        private List<OrderDetails> order_details_list;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_location() {
            return store_location;
        }

        public void setStore_location(String store_location) {
            this.store_location = store_location;
        }

        /**
         * Hands out the stored list itself, so adding or removing entries through it changes this
         * object.
         */
        public List<OrderDetails> getOrder_details_list() {
            return order_details_list;
        }

        /**
         * Stores the given list reference; later edits to that list by the caller show through
         * this object.
         */
        public void setOrder_details_list(List<OrderDetails> order_details_list) {
            this.order_details_list = order_details_list;
        }

        /**
         * One entry of the "order_details" array. All its values, including prices, quantities and
         * stock flags, are kept as raw strings, so no arithmetic or range check happens here; a
         * caller that needs a number must parse the text and handle null or malformed input
         * itself. Declared private, so only code inside ReOrderGetSet can name this type.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        private static class OrderDetails {
            @JsonProperty("store_product_id")
            private String store_product_id;

            @JsonProperty("store_range_id")
            private String store_range_id;

            /**
             * Held as text rather than a boolean, so the value stays whatever spelling the server
             * sent, for example "1" or "true"; callers decide which spellings count as true.
             */
            @JsonProperty("product_exists")
            private String product_exists;

            /**
             * JSON array of strings; null when absent, and the getter returns this same array, so
             * writes to its elements alter the object.
             */
            @JsonProperty("product_images")
            private String[] product_images;

            /**
             * Display names are stored exactly as sent, including empty strings; nothing here
             * trims or substitutes them.
             */
            @JsonProperty("product_name")
            private String product_name;

            @JsonProperty("range_name")
            private String range_name;

            @JsonProperty("unit_name")
            private String unit_name;

            /**
             * Currency keys are stored per entry; the embedded store record has its own
             * "currency_title", and nothing here checks that the two match.
             */
            @JsonProperty("currency_id")
            private String currency_id;

            @JsonProperty("currency_title")
            private String currency_title;

            /**
             * Start of the keys prefixed old_ (base price, quantity, discount percent, discount,
             * offer price, amount). They are bound independently of the unprefixed group below,
             * which has no amount key, and no code here derives one group from the other or checks
             * that they agree.
             */
            @JsonProperty("old_base_price")
            private String old_base_price;

            @JsonProperty("old_quantity")
            private String old_quantity;

            @JsonProperty("old_discount_percent")
            private String old_discount_percent;

            @JsonProperty("old_discount")
            private String old_discount;

            @JsonProperty("old_offer_price")
            private String old_offer_price;

            @JsonProperty("old_amount")
            private String old_amount;

            /**
             * Unprefixed price keys; like the old_ group they are plain strings, so "12.50" and
             * "12.5" count as different values if compared as text.
             */
            @JsonProperty("base_price")
            private String base_price;

            @JsonProperty("quantity")
            private String quantity;

            @JsonProperty("discount_percent")
            private String discount_percent;

            @JsonProperty("discount")
            private String discount;

            @JsonProperty("offer_price")
            private String offer_price;

            /**
             * Stock keys; nothing here relates unlimited_stock, out_of_stock, purchase_limit and
             * stock_balance, so a caller combining them must parse each string first and decide
             * how to treat nulls.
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
             * Nested store object; Jackson builds a separate StoreDetails for each entry, so two
             * entries from the same store hold separate objects whose values may differ.
             */
            @JsonProperty("store_details")
            private StoreDetails store_details;

            public String getStore_product_id() {
                return store_product_id;
            }

            public void setStore_product_id(String store_product_id) {
                this.store_product_id = store_product_id;
            }

            public String getStore_range_id() {
                return store_range_id;
            }

            public void setStore_range_id(String store_range_id) {
                this.store_range_id = store_range_id;
            }

            public String getProduct_exists() {
                return product_exists;
            }

            public void setProduct_exists(String product_exists) {
                this.product_exists = product_exists;
            }

            public String[] getProduct_images() {
                return product_images;
            }

            public void setProduct_images(String[] product_images) {
                this.product_images = product_images;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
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

            public String getOld_base_price() {
                return old_base_price;
            }

            public void setOld_base_price(String old_base_price) {
                this.old_base_price = old_base_price;
            }

            public String getOld_quantity() {
                return old_quantity;
            }

            public void setOld_quantity(String old_quantity) {
                this.old_quantity = old_quantity;
            }

            public String getOld_discount_percent() {
                return old_discount_percent;
            }

            public void setOld_discount_percent(String old_discount_percent) {
                this.old_discount_percent = old_discount_percent;
            }

            public String getOld_discount() {
                return old_discount;
            }

            public void setOld_discount(String old_discount) {
                this.old_discount = old_discount;
            }

            public String getOld_offer_price() {
                return old_offer_price;
            }

            public void setOld_offer_price(String old_offer_price) {
                this.old_offer_price = old_offer_price;
            }

            public String getOld_amount() {
                return old_amount;
            }

            public void setOld_amount(String old_amount) {
                this.old_amount = old_amount;
            }

            public String getBase_price() {
                return base_price;
            }

            public void setBase_price(String base_price) {
                this.base_price = base_price;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getDiscount_percent() {
                return discount_percent;
            }

            public void setDiscount_percent(String discount_percent) {
                this.discount_percent = discount_percent;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getOffer_price() {
                return offer_price;
            }

            public void setOffer_price(String offer_price) {
                this.offer_price = offer_price;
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
             * Returns null for an entry whose JSON lacks "store_details", so check it before
             * reading any store field.
             */
            public StoreDetails getStore_details() {
                return store_details;
            }

            public void setStore_details(StoreDetails store_details) {
                this.store_details = store_details;
            }

            /**
             * Store record nested inside each item entry. Besides flat text fields it holds one
             * nested object for weekly hours and two arrays, one for banners and one for payment
             * options, with each element bound to its own small class below. Every field can be
             * null independently, since ignoreUnknown only tolerates extra keys and nothing here
             * enforces required ones. Static so Jackson can build it without an OrderDetails
             * instance.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            static class StoreDetails {
                @JsonProperty("store_id")
                private String store_id;

                @JsonProperty("store_logo")
                private String store_logo;

                /**
                 * A string, not a boolean, so the flag's meaning depends entirely on the text the
                 * server sends.
                 */
                @JsonProperty("favorite_store")
                private String favorite_store;

                @JsonProperty("business_type")
                private String business_type;

                @JsonProperty("business_type_id")
                private String business_type_id;

                @JsonProperty("business_type_image")
                private String business_type_image;

                @JsonProperty("store_name")
                private String store_name;

                @JsonProperty("store_about")
                private String store_about;

                /**
                 * Address parts are separate strings; nothing here joins add1, add2, city, pincode
                 * and country, so a caller building one display line must assemble it and skip
                 * nulls.
                 */
                @JsonProperty("store_add1")
                private String store_add1;

                @JsonProperty("store_add2")
                private String store_add2;

                @JsonProperty("store_pincode")
                private String store_pincode;

                @JsonProperty("store_country")
                private String store_country;

                @JsonProperty("store_city")
                private String store_city;

                @JsonProperty("store_location")
                private String store_location;

                /**
                 * Coordinates are strings; Double.parseDouble on them throws NumberFormatException
                 * for empty or non-numeric text and NullPointerException for null, so guard both
                 * cases before converting.
                 */
                @JsonProperty("store_lat")
                private String store_lat;

                @JsonProperty("store_long")
                private String store_long;

                @JsonProperty("store_phone1")
                private String store_phone1;

                @JsonProperty("store_phone2")
                private String store_phone2;

                /**
                 * Kept apart from store_web further down; the two keys are bound separately and
                 * nothing here prefers one over the other.
                 */
                @JsonProperty("store_shopiurl")
                private String store_shopiurl;

                @JsonProperty("store_email")
                private String store_email;

                /**
                 * A single free-text value, while store_workdays below holds per-day values; the
                 * two are bound separately and never cross-checked.
                 */
                @JsonProperty("store_timings")
                private String store_timings;

                /**
                 * Bound from a JSON object, not an array, of per-day keys; null when the key is
                 * absent.
                 */
                @JsonProperty("store_workdays")
                private Store_workdays store_workdays;

                /**
                 * Minimum-order and delivery keys are all text, so comparing an order total
                 * against min_order_amt requires parsing first, for example with new BigDecimal;
                 * plain string comparison would rank "90" above "150" because '9' sorts after '1'.
                 */
                @JsonProperty("min_order_amt")
                private String min_order_amt;

                @JsonProperty("min_del_duration")
                private String min_del_duration;

                @JsonProperty("min_delivery_charge")
                private String min_delivery_charge;

                @JsonProperty("min_delivery_text")
                private String min_delivery_text;

                @JsonProperty("default_delivery_charge")
                private String default_delivery_charge;

                /**
                 * Kept as raw text; any branching on its value has to happen outside this class.
                 */
                @JsonProperty("view_type")
                private String view_type;

                @JsonProperty("currency_title")
                private String currency_title;

                /**
                 * Both arrays are bound from JSON arrays; each is null when its key is absent and
                 * zero length for [], and each element becomes one Store_banners or
                 * Store_payoptions.
                 */
                @JsonProperty("store_banners")
                private Store_banners[] store_banners;

                @JsonProperty("store_payoptions")
                private Store_payoptions[] store_payoptions;

                @JsonProperty("store_web")
                private String store_web;

                /**
                 * Accessors here are not in field order, but each field still has exactly one
                 * getter and one setter, matched to it by name.
                 */
                public Store_payoptions[] getStore_payoptions() {
                    return store_payoptions;
                }

                public void setStore_payoptions(Store_payoptions[] store_payoptions) {
                    this.store_payoptions = store_payoptions;
                }

                public String getBusiness_type_id() {
                    return business_type_id;
                }

                public void setBusiness_type_id(String business_type_id) {
                    this.business_type_id = business_type_id;
                }

                public String getBusiness_type_image() {
                    return business_type_image;
                }

                public void setBusiness_type_image(String business_type_image) {
                    this.business_type_image = business_type_image;
                }

                public String getStore_city() {
                    return store_city;
                }

                public void setStore_city(String store_city) {
                    this.store_city = store_city;
                }

                public String getMin_del_duration() {
                    return min_del_duration;
                }

                public void setMin_del_duration(String min_del_duration) {
                    this.min_del_duration = min_del_duration;
                }

                public String getStore_add2() {
                    return store_add2;
                }

                public void setStore_add2(String store_add2) {
                    this.store_add2 = store_add2;
                }

                public String getStore_add1() {
                    return store_add1;
                }

                public void setStore_add1(String store_add1) {
                    this.store_add1 = store_add1;
                }

                public String getDefault_delivery_charge() {
                    return default_delivery_charge;
                }

                public void setDefault_delivery_charge(String default_delivery_charge) {
                    this.default_delivery_charge = default_delivery_charge;
                }

                public String getStore_about() {
                    return store_about;
                }

                public void setStore_about(String store_about) {
                    this.store_about = store_about;
                }

                public String getStore_name() {
                    return store_name;
                }

                public void setStore_name(String store_name) {
                    this.store_name = store_name;
                }

                public String getStore_email() {
                    return store_email;
                }

                public void setStore_email(String store_email) {
                    this.store_email = store_email;
                }

                public String getMin_order_amt() {
                    return min_order_amt;
                }

                public void setMin_order_amt(String min_order_amt) {
                    this.min_order_amt = min_order_amt;
                }

                public Store_workdays getStore_workdays() {
                    return store_workdays;
                }

                public void setStore_workdays(Store_workdays store_workdays) {
                    this.store_workdays = store_workdays;
                }

                public String getStore_web() {
                    return store_web;
                }

                public void setStore_web(String store_web) {
                    this.store_web = store_web;
                }

                public String getStore_shopiurl() {
                    return store_shopiurl;
                }

                public void setStore_shopiurl(String store_shopiurl) {
                    this.store_shopiurl = store_shopiurl;
                }

                public String getStore_id() {
                    return store_id;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public String getStore_logo() {
                    return store_logo;
                }

                public void setStore_logo(String store_logo) {
                    this.store_logo = store_logo;
                }

                public String getFavorite_store() {
                    return favorite_store;
                }

                public void setFavorite_store(String favorite_store) {
                    this.favorite_store = favorite_store;
                }

                public String getStore_country() {
                    return store_country;
                }

                public void setStore_country(String store_country) {
                    this.store_country = store_country;
                }

                public String getStore_long() {
                    return store_long;
                }

                public void setStore_long(String store_long) {
                    this.store_long = store_long;
                }

                public String getMin_delivery_text() {
                    return min_delivery_text;
                }

                public void setMin_delivery_text(String min_delivery_text) {
                    this.min_delivery_text = min_delivery_text;
                }

                public String getStore_lat() {
                    return store_lat;
                }

                public void setStore_lat(String store_lat) {
                    this.store_lat = store_lat;
                }

                public String getStore_pincode() {
                    return store_pincode;
                }

                public void setStore_pincode(String store_pincode) {
                    this.store_pincode = store_pincode;
                }

                public String getView_type() {
                    return view_type;
                }

                public void setView_type(String view_type) {
                    this.view_type = view_type;
                }

                public String getStore_phone2() {
                    return store_phone2;
                }

                public void setStore_phone2(String store_phone2) {
                    this.store_phone2 = store_phone2;
                }

                public String getStore_phone1() {
                    return store_phone1;
                }

                public void setStore_phone1(String store_phone1) {
                    this.store_phone1 = store_phone1;
                }

                public String getCurrency_title() {
                    return currency_title;
                }

                public void setCurrency_title(String currency_title) {
                    this.currency_title = currency_title;
                }

                public String getMin_delivery_charge() {
                    return min_delivery_charge;
                }

                public void setMin_delivery_charge(String min_delivery_charge) {
                    this.min_delivery_charge = min_delivery_charge;
                }

                public String getStore_location() {
                    return store_location;
                }

                public void setStore_location(String store_location) {
                    this.store_location = store_location;
                }

                public String getBusiness_type() {
                    return business_type;
                }

                public void setBusiness_type(String business_type) {
                    this.business_type = business_type;
                }

                /**
                 * Returns the stored array itself; iterating it needs a null check because an
                 * absent key leaves it null.
                 */
                public Store_banners[] getStore_banners() {
                    return store_banners;
                }

                public void setStore_banners(Store_banners[] store_banners) {
                    this.store_banners = store_banners;
                }

                public String getStore_timings() {
                    return store_timings;
                }

                public void setStore_timings(String store_timings) {
                    this.store_timings = store_timings;
                }

                /**
                 * One element of "store_banners", holding only an id and an image name, both kept
                 * exactly as sent.
                 */
                @JsonIgnoreProperties(ignoreUnknown = true)
                static class Store_banners {
                    @JsonProperty("banner_id")
                    private String banner_id;

                    @JsonProperty("image_name")
                    private String image_name;

                    public String getBanner_id() {
                        return banner_id;
                    }

                    public void setBanner_id(String banner_id) {
                        this.banner_id = banner_id;
                    }

                    public String getImage_name() {
                        return image_name;
                    }

                    public void setImage_name(String image_name) {
                        this.image_name = image_name;
                    }
                }

                /**
                 * Weekly schedule flattened into seven groups of three keys, monday through
                 * sunday: the day key plus its _open and _close keys. Every value is a string, so
                 * times are not parsed, ordered or checked for opening before closing; a caller
                 * working out whether the store is open must parse each pair and decide how to
                 * treat nulls.
                 */
                @JsonIgnoreProperties(ignoreUnknown = true)
                static class Store_workdays {
                    @JsonProperty("monday")
                    private String monday;

                    @JsonProperty("monday_open")
                    private String monday_open;

                    @JsonProperty("monday_close")
                    private String monday_close;

                    @JsonProperty("tuesday")
                    private String tuesday;

                    @JsonProperty("tuesday_open")
                    private String tuesday_open;

                    @JsonProperty("tuesday_close")
                    private String tuesday_close;

                    @JsonProperty("wednesday")
                    private String wednesday;

                    @JsonProperty("wednesday_open")
                    private String wednesday_open;

                    @JsonProperty("wednesday_close")
                    private String wednesday_close;

                    @JsonProperty("thursday")
                    private String thursday;

                    @JsonProperty("thursday_open")
                    private String thursday_open;

                    @JsonProperty("thursday_close")
                    private String thursday_close;

                    @JsonProperty("friday")
                    private String friday;

                    @JsonProperty("friday_open")
                    private String friday_open;

                    @JsonProperty("friday_close")
                    private String friday_close;

                    @JsonProperty("saturday")
                    private String saturday;

                    @JsonProperty("saturday_open")
                    private String saturday_open;

                    @JsonProperty("saturday_close")
                    private String saturday_close;

                    @JsonProperty("sunday")
                    private String sunday;

                    @JsonProperty("sunday_open")
                    private String sunday_open;

                    @JsonProperty("sunday_close")
                    private String sunday_close;

                    /**
                     * Accessors are listed out of weekday order; each of the 21 fields has exactly
                     * one getter and one setter, so another day key would need a field with its
                     * annotation plus both accessors.
                     */
                    public String getThursday_close() {
                        return thursday_close;
                    }

                    public void setThursday_close(String thursday_close) {
                        this.thursday_close = thursday_close;
                    }

                    public String getFriday_open() {
                        return friday_open;
                    }

                    public void setFriday_open(String friday_open) {
                        this.friday_open = friday_open;
                    }

                    public String getSunday_close() {
                        return sunday_close;
                    }

                    public void setSunday_close(String sunday_close) {
                        this.sunday_close = sunday_close;
                    }

                    public String getMonday() {
                        return monday;
                    }

                    public void setMonday(String monday) {
                        this.monday = monday;
                    }

                    public String getTuesday_open() {
                        return tuesday_open;
                    }

                    public void setTuesday_open(String tuesday_open) {
                        this.tuesday_open = tuesday_open;
                    }

                    public String getThursday() {
                        return thursday;
                    }

                    public void setThursday(String thursday) {
                        this.thursday = thursday;
                    }

                    public String getThursday_open() {
                        return thursday_open;
                    }

                    public void setThursday_open(String thursday_open) {
                        this.thursday_open = thursday_open;
                    }

                    public String getWednesday_close() {
                        return wednesday_close;
                    }

                    public void setWednesday_close(String wednesday_close) {
                        this.wednesday_close = wednesday_close;
                    }

                    public String getWednesday_open() {
                        return wednesday_open;
                    }

                    public void setWednesday_open(String wednesday_open) {
                        this.wednesday_open = wednesday_open;
                    }

                    public String getSunday_open() {
                        return sunday_open;
                    }

                    public void setSunday_open(String sunday_open) {
                        this.sunday_open = sunday_open;
                    }

                    public String getMonday_close() {
                        return monday_close;
                    }

                    public void setMonday_close(String monday_close) {
                        this.monday_close = monday_close;
                    }

                    public String getTuesday_close() {
                        return tuesday_close;
                    }

                    public void setTuesday_close(String tuesday_close) {
                        this.tuesday_close = tuesday_close;
                    }

                    public String getWednesday() {
                        return wednesday;
                    }

                    public void setWednesday(String wednesday) {
                        this.wednesday = wednesday;
                    }

                    public String getSunday() {
                        return sunday;
                    }

                    public void setSunday(String sunday) {
                        this.sunday = sunday;
                    }

                    public String getMonday_open() {
                        return monday_open;
                    }

                    public void setMonday_open(String monday_open) {
                        this.monday_open = monday_open;
                    }

                    public String getSaturday_open() {
                        return saturday_open;
                    }

                    public void setSaturday_open(String saturday_open) {
                        this.saturday_open = saturday_open;
                    }

                    public String getSaturday() {
                        return saturday;
                    }

                    public void setSaturday(String saturday) {
                        this.saturday = saturday;
                    }

                    public String getFriday() {
                        return friday;
                    }

                    public void setFriday(String friday) {
                        this.friday = friday;
                    }

                    public String getTuesday() {
                        return tuesday;
                    }

                    public void setTuesday(String tuesday) {
                        this.tuesday = tuesday;
                    }

                    public String getFriday_close() {
                        return friday_close;
                    }

                    public void setFriday_close(String friday_close) {
                        this.friday_close = friday_close;
                    }

                    public String getSaturday_close() {
                        return saturday_close;
                    }

                    public void setSaturday_close(String saturday_close) {
                        this.saturday_close = saturday_close;
                    }
                }

                /**
                 * One element of "store_payoptions", pairing a payment_type string with a
                 * payment_value string. Elements keep their array order and duplicates are not
                 * merged, so two elements with the same type both remain.
                 */
                @JsonIgnoreProperties(ignoreUnknown = true)
                static class Store_payoptions {
                    @JsonProperty("payment_type")
                    private String payment_type;

                    @JsonProperty("payment_value")
                    private String payment_value;

                    /**
                     * Returns the value paired with this element's type as text, or null when the
                     * element lacked "payment_value".
                     */
                    public String getPayment_value() {
                        return payment_value;
                    }

                    public void setPayment_value(String payment_value) {
                        this.payment_value = payment_value;
                    }

                    public String getPayment_type() {
                        return payment_type;
                    }

                    public void setPayment_type(String payment_type) {
                        this.payment_type = payment_type;
                    }
                }
            }
        }
    }
}
