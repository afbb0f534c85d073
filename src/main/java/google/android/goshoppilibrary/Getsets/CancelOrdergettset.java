package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the cancel-order call. Unknown keys are skipped, so extra fields from the server do not
 * fail the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CancelOrdergettset {

    /**
     * An absent "status" key leaves this at false.
     */
    @JsonProperty("status")
    private boolean status;

    /**
     * Kept as text, so compare it with "200" as a string. Null when the key is absent.
     */
    @JsonProperty("code")
    private String code;

    @JsonProperty("message")
    private String message;

    /**
     * Bound to the JSON key "error"; the field and getErrorResponse share the implicit name
     * errorResponse, so the rename covers both.
     */
    @JsonProperty("error")
    private String errorResponse;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorResponse() {
        return errorResponse;
    }
}
