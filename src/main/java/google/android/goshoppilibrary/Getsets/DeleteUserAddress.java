package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the delete-address call. Unknown keys are skipped, so extra fields from the server do
 * not fail the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteUserAddress {

    /**
     * An absent "status" key leaves this at false.
     */
    @JsonProperty("status")
    private boolean status;

    /**
     * The server's text for the result, under the key "msg". Null when the key is absent.
     */
    @JsonProperty("msg")
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
