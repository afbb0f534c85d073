package google.android.goshoppilibrary.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the save-order calls. PaymentConfirmation parses it with Jackson and the order summary
 * screens with Gson, which binds by field name, so the fields carry the JSON key names. Unknown
 * keys are skipped by both.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderProcessResponsePayLoad {

    /**
     * 200 means the order was saved. A code sent as text ("200") is converted by both parsers.
     */
    @JsonProperty("code")
    private int code;

    @JsonProperty("message")
    private String message;

    @JsonProperty("error")
    private String error;

    /**
     * The saved order's number, shown on the success screen. Null when the key is absent.
     */
    @JsonProperty("order_num")
    private String order_num;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    public String getOrder_num() {
        return order_num;
    }
}
