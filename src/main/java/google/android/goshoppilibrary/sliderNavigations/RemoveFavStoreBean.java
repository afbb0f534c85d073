package google.android.goshoppilibrary.sliderNavigations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the remove-store-from-favourites call. Unknown keys are skipped; a code sent as text
 * ("200") is converted to a number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemoveFavStoreBean {

    /**
     * 200 means the store was removed. An absent key leaves 0.
     */
    @JsonProperty("code")
    private int code;

    @JsonProperty("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
