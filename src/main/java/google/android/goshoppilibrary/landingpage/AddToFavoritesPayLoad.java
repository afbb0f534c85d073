package google.android.goshoppilibrary.landingpage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of services/addStoreToFav. Only code 200 counts as added; message is the text shown to
 * the user. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddToFavoritesPayLoad {

    @JsonProperty("code")
    public int code;

    @JsonProperty("message")
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
