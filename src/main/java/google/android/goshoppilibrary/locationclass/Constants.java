package google.android.goshoppilibrary.locationclass;

/**
 * Code values sent in an order's details (see Order/OrderProcessingRequestBody).
 */
public class Constants {

    /** delivery_option: the order is delivered to the address ("1" is read back as home delivery). */
    public static final String HomeDelivery = "1";
    /** delivery_option: the customer collects the order at the store. */
    public static final String StorePickup = "2";

    /** delivery_type of a normal (not immediate) delivery. */
    public static final String NormalDelivery = "1";

    /** pickup_day; "0" is sent when the order is not a pickup. */
    public static final String PickupToday = "1";
    public static final String PickupNextDay = "2";

    /** item_type of a product line sold at its MRP. */
    public static final String isProduct = "1";
    /** item_type of a product line sold below its MRP. */
    public static final String isOfferProduct = "2";
}
