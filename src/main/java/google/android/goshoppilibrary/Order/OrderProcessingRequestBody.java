/*
 * Holds the fields of one order and turns them into the JSON request body for order processing.
 * The data flows in a fixed order: the item fields are set, then setProductObject copies them into
 * a product object, then setProducts appends that object to an array, then the order fields are
 * set, and finally setJsonObject copies every order field and the products array into the object
 * that getJsonObject returns. Each builder method reads the getters at the moment it runs, so a
 * value set after that call never reaches the JSON.
 */
package google.android.goshoppilibrary.Order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderProcessingRequestBody {
    /**
     * Order-level values, all kept as strings and written out unchanged under keys that match the
     * field names.
     */
    String user_id,user_first_name,user_last_name,user_mobile,user_email,promo_code,delivery_option,
            order_mode,flat_no,building_name,address,delivery_type,pickup_day,pickup_date,pickup_stime,
            pickup_etime,	delivery_time,	delivery_date,	location_id,	pincode,	payment_type;

    String note,	country_code;
    JSONArray wallets_selected;
    JSONArray products;
    /**
     * The single product entry built by setProductObject; it stays null until that method runs.
     */
    JSONObject productObject;

    /**
     * Per-item fields read by setProductObject; total_amount, total_base_amount and order_discount
     * belong to the order and are read by setJsonObject.
     */
    String item_type,store_product_id,store_range_id,product_name,	range_name,	unit_name,	product_mrp,	product_discount,
            	offer_price,	quantity,
            total_amount,total_base_amount,order_discount;
    /**
     * The finished request body; it stays null until setJsonObject runs.
     */
    JSONObject jsonObject;

    /**
     * Returns the body as built by the last setJsonObject call, or null if that method was never
     * called.
     */
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    /**
     * Fills the caller's object from the current getters and then keeps that same object; every
     * setter, including setProducts, must run before this call. JSONObject.put overwrites an
     * existing key, so calling again on the same object refreshes its values, and a null getter
     * value removes the key instead of writing a JSON null.
     */
    public void setJsonObject(JSONObject jsonObject) throws JSONException {


        jsonObject.put("user_id", getUser_id());
        jsonObject.put("user_first_name",getUser_first_name());

        jsonObject.put("user_last_name",getUser_last_name());
        jsonObject.put("user_mobile",getUser_mobile());
        jsonObject.put("user_email",getUser_email());
        jsonObject.put("promo_code",getPromo_code());
        jsonObject.put("delivery_option",getDelivery_option());
        jsonObject.put("order_mode",getOrder_mode());
        jsonObject.put("flat_no",getFlat_no());
        jsonObject.put("building_name",getBuilding_name());
        jsonObject.put("address",getAddress());
        jsonObject.put("delivery_type",getDelivery_type());
        jsonObject.put("pickup_day", getPickup_day());
        jsonObject.put("pickup_date",getPickup_date());
        jsonObject.put("pickup_stime",getPickup_stime());
        jsonObject.put("pickup_etime",getPickup_etime());
        // Concatenating with an empty string makes the value a String, so a null field is sent as
        // the text "null" and these two keys are always present.
        jsonObject.put("delivery_time",""+getDelivery_time());
        jsonObject.put("delivery_date",""+getDelivery_date());
        jsonObject.put("location_id",getLocation_id());
        jsonObject.put("pincode",getPincode());
        jsonObject.put("payment_type",getPayment_type());
        jsonObject.put("note",getNote());
        jsonObject.put("country_code",getCountry_code());
        // Sends whatever setProducts stored, so setProducts must come first or this key is
        // dropped.
        jsonObject.put("products",getProducts());
        jsonObject.put("total_amount",getTotal_amount());
        jsonObject.put("total_base_amount",getTotal_base_amount());
        // Sent as "0" unless setLoyality_Points changed it, since the field starts at "0".
        jsonObject.put("loyalty_points",getLoyality_Points());
        jsonObject.put("order_discount",getOrder_discount());
        jsonObject.put("wallets_selected",getWallets_selected());
        // The int field defaults to 0, so this key is always written even when setLoyalty_type was
        // never called.
        jsonObject.put("loyalty_type",getLoyaltyType());
        // The stored reference is the caller's object, so later edits the caller makes to it show
        // up in getJsonObject too.
        this.jsonObject = jsonObject;

    }


    /**
     * Starts at "0" so the loyalty_points key is present even when no points were set.
     */
    String loyalty_points="0";

    int loyalty_type;
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_first_name() {
        return user_first_name;
    }

    public void setUser_first_name(String user_first_name) {
        this.user_first_name = user_first_name;
    }

    public String getUser_last_name() {
        return user_last_name;
    }

    public void setUser_last_name(String user_last_name) {
        this.user_last_name = user_last_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public String getDelivery_option() {
        return delivery_option;
    }

    public void setDelivery_option(String delivery_option) {
        this.delivery_option = delivery_option;
    }

    public String getOrder_mode() {
        return order_mode;
    }

    public void setOrder_mode(String order_mode) {
        this.order_mode = order_mode;
    }

    public String getFlat_no() {
        return flat_no;
    }

    public void setFlat_no(String flat_no) {
        this.flat_no = flat_no;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getPickup_day() {
        return pickup_day;
    }

    public void setPickup_day(String pickup_day) {
        this.pickup_day = pickup_day;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    public String getPickup_stime() {
        return pickup_stime;
    }

    public void setPickup_stime(String pickup_stime) {
        this.pickup_stime = pickup_stime;
    }

    public String getPickup_etime() {
        return pickup_etime;
    }

    public void setPickup_etime(String pickup_etime) {
        this.pickup_etime = pickup_etime;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }


    /**
     * Returns the same array that was handed to setProducts, including the entry it appended.
     */
    public JSONArray getProducts() {
        return products;
    }

    /**
     * Appends the current productObject to the given array before keeping it, so setProductObject
     * must run first. Passing the same array again adds another entry after the existing ones
     * rather than replacing them.
     */
    public void setProducts(JSONArray products) {
        products.put(getProductObject());
        this.products = products;
    }


    public JSONObject getProductObject() {
        return productObject;
    }

    /**
     * Copies the item fields into the given object and keeps it; set every item field before this
     * call, since later item setters do not change what was already written. A null item field
     * leaves its key out.
     */
    public void setProductObject(JSONObject productObject) throws JSONException {

        productObject.put("item_type",getItem_type());
        productObject.put("store_product_id",getStore_product_id());
        productObject.put("store_range_id",getStore_range_id());
        productObject.put("product_name",getProduct_name());
        productObject.put("range_name",getRange_name());
        productObject.put("unit_name",getUnit_name());
        productObject.put("product_mrp",getProduct_mrp());
        productObject.put("product_discount",getProduct_discount());
        productObject.put("offer_price",getOffer_price());
        productObject.put("quantity",getQuantity());

        this.productObject = productObject;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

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

    public String getProduct_mrp() {
        return product_mrp;
    }

    public void setProduct_mrp(String product_mrp) {
        this.product_mrp = product_mrp;
    }

    public String getProduct_discount() {
        return product_discount;
    }

    public void setProduct_discount(String product_discount) {
        this.product_discount = product_discount;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_base_amount() {
        return total_base_amount;
    }

    public void setTotal_base_amount(String total_base_amount) {
        this.total_base_amount = total_base_amount;
    }

    public String getOrder_discount() {
        return order_discount;
    }

    public void setOrder_discount(String order_discount) {
        this.order_discount = order_discount;
    }

    /**
     * Reads and writes loyalty_points; the JSON key is loyalty_points even though the accessor
     * name is spelled differently.
     */
    public String getLoyality_Points() {
        return loyalty_points;
    }

    public void setLoyality_Points(String loyalty_points) {
        this.loyalty_points = loyalty_points;
    }

    public JSONArray getWallets_selected() {
        return wallets_selected;
    }

    /**
     * Stored as given and written under wallets_selected by setJsonObject; if it is null, that key
     * is left out.
     */
    public void setWallets_selected(JSONArray wallets_selected) {
        this.wallets_selected = wallets_selected;
    }

    /**
     * Read back through getLoyaltyType, which is the getter setJsonObject uses.
     */
    public void setLoyalty_type(int loyalty_type) {
        this.loyalty_type = loyalty_type;
    }

    public int getLoyaltyType() {
        return loyalty_type;
    }
}
