package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Reply of the store-orders call: a status flag and one page of the user's orders. Jackson parses
 * it; single orders are also passed between screens as Gson JSON, which uses the field names, so
 * every field is named after its JSON key. Unknown keys are skipped, and each nested type repeats
 * the setting because it is per class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyOrdersgetset {

    /**
     * An absent "status" key leaves this at false.
     */
    @JsonProperty("status")
    private boolean status;

    /**
     * Null when "data" is missing, which can happen on failure replies.
     */
    @JsonProperty("data")
    private OrdersData data;

    public boolean isStatus() {
        return status;
    }

    public OrdersData getData() {
        return data;
    }

    /**
     * One page of orders plus the overall count. Static, so Jackson and Gson can build it without
     * an enclosing instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrdersData {

        /**
         * The count of all the user's orders, not of this page. Arrives as text, so parse it
         * before comparing it with a list size.
         */
        @JsonProperty("total_orders")
        private String total_orders;

        /**
         * Null, not empty, when the key is absent.
         */
        @JsonProperty("orders")
        private List<OrdersList> orders;

        public String getTotal_orders() {
            return total_orders;
        }

        public List<OrdersList> getOrders() {
            return orders;
        }

        /**
         * One order. Every value is the raw text from the server (amounts and status codes
         * included) and is null when its key is absent.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class OrdersList {
            @JsonProperty("order_id")
            private String order_id;

            @JsonProperty("order_prefix")
            private String order_prefix;

            @JsonProperty("order_num")
            private String order_num;

            @JsonProperty("order_date")
            private String order_date;

            @JsonProperty("order_status")
            private String order_status;

            @JsonProperty("store_name")
            private String store_name;

            @JsonProperty("delivery_option")
            private String delivery_option;

            @JsonProperty("delivery_date")
            private String delivery_date;

            @JsonProperty("delivery_time")
            private String delivery_time;

            @JsonProperty("pickup_date")
            private String pickup_date;

            @JsonProperty("pickup_stime")
            private String pickup_stime;

            @JsonProperty("pickup_etime")
            private String pickup_etime;

            @JsonProperty("address")
            private String address;

            @JsonProperty("city_name")
            private String city_name;

            @JsonProperty("state_name")
            private String state_name;

            @JsonProperty("pincode")
            private String pincode;

            @JsonProperty("total_order_amt")
            private String total_order_amt;

            @JsonProperty("order_discount")
            private String order_discount;

            @JsonProperty("order_baseamount")
            private String order_baseamount;

            @JsonProperty("delivery_charge")
            private String delivery_charge;

            /**
             * May be null when the order used no wallet.
             */
            @JsonProperty("wallet_amount")
            private String wallet_amount;

            @JsonProperty("currency_title")
            private String currency_title;

            /**
             * The order's item lines. Null, not empty, when the key is absent.
             */
            @JsonProperty("order_details")
            private List<OrderDetails> order_details;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_prefix() {
                return order_prefix;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getOrder_date() {
                return order_date;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getDelivery_option() {
                return delivery_option;
            }

            public String getDelivery_date() {
                return delivery_date;
            }

            public String getDelivery_time() {
                return delivery_time;
            }

            public String getPickup_date() {
                return pickup_date;
            }

            public String getPickup_stime() {
                return pickup_stime;
            }

            public String getPickup_etime() {
                return pickup_etime;
            }

            public String getAddress() {
                return address;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getState_name() {
                return state_name;
            }

            public String getPincode() {
                return pincode;
            }

            public String getTotal_order_amt() {
                return total_order_amt;
            }

            public String getOrder_discount() {
                return order_discount;
            }

            public String getOrder_baseamount() {
                return order_baseamount;
            }

            public String getDelivery_charge() {
                return delivery_charge;
            }

            public String getWallet_amount() {
                return wallet_amount;
            }

            public String getCurrency_title() {
                return currency_title;
            }

            public List<OrderDetails> getOrder_details() {
                return order_details;
            }

            /**
             * One item line of an order, with the values as text.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class OrderDetails {
                @JsonProperty("product_image")
                private String product_image;

                @JsonProperty("product_name")
                private String product_name;

                @JsonProperty("price")
                private String price;

                @JsonProperty("base_price")
                private String base_price;

                @JsonProperty("quantity")
                private String quantity;

                public String getProduct_image() {
                    return product_image;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public String getPrice() {
                    return price;
                }

                public String getBase_price() {
                    return base_price;
                }

                public String getQuantity() {
                    return quantity;
                }
            }
        }
    }
}
