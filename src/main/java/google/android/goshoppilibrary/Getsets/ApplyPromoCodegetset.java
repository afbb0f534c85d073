/*
 * Jackson-mapped response to a promo code request. It carries a status flag, a code and error
 * text, plus the promo id, type and code, order amount, delivery charge, cashback, promo order
 * amount, a freeBeeArr string array and a success message. Unknown JSON keys are ignored, so extra
 * server fields do not break parsing. Every field is public and annotated, with plain getters and
 * setters alongside.
 */
package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyPromoCodegetset {

    /**
     * A primitive, so a missing status key leaves it false.
     */
    @JsonProperty("status")
    public boolean status;

    /**
     * Bound to the JSON key error; the field name can change freely as long as this annotation
     * stays.
     */
    @JsonProperty("error")
    public String errorResponse;

    @JsonProperty("code")
    public String code;

    @JsonProperty("promo_id")
    public String promo_id;

    @JsonProperty("promo_code_type")
    public String promo_code_type;

    @JsonProperty("promo_code")
    public String promo_code;

    /**
     * Monetary values stay as strings; nothing here parses them, and a missing key leaves null, so
     * callers must handle both before doing arithmetic.
     */
    @JsonProperty("order_amt")
    public String order_amt;

    @JsonProperty("delivery_charge")
    public String delivery_charge;

    @JsonProperty("cashback")
    public String cashback;

    @JsonProperty("promo_order_amt")
    public String promo_order_amt;

    /**
     * Expects a JSON array of strings. An empty array gives length 0, while a missing key gives
     * null.
     */
    @JsonProperty("freeBeeArr")
    public String[] freeBeeArr;

    /**
     * Message text from the response, stored as received.
     */
    @JsonProperty("success_text")
    public String success_text;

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

    public String getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    public String getPromo_id() {
        return promo_id;
    }

    public void setPromo_id(String promo_id) {
        this.promo_id = promo_id;
    }

    public String getPromo_code_type() {
        return promo_code_type;
    }

    public void setPromo_code_type(String promo_code_type) {
        this.promo_code_type = promo_code_type;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public String getOrder_amt() {
        return order_amt;
    }

    public void setOrder_amt(String order_amt) {
        this.order_amt = order_amt;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public String getPromo_order_amt() {
        return promo_order_amt;
    }

    public void setPromo_order_amt(String promo_order_amt) {
        this.promo_order_amt = promo_order_amt;
    }

    public String[] getFreeBeeArr() {
        return freeBeeArr;
    }

    public void setFreeBeeArr(String[] freeBeeArr) {
        this.freeBeeArr = freeBeeArr;
    }

    public String getSuccess_text() {
        return success_text;
    }

    public void setSuccess_text(String success_text) {
        this.success_text = success_text;
    }
}
