package google.android.goshoppilibrary.sliderNavigations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the favourite-stores call: a code, an error text and the user's favourite stores.
 * Unknown keys are skipped, and Data repeats the setting because it is per class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMyFavoriteStores {

    /**
     * 200 means data holds the list. A code sent as text ("200") is converted to a number.
     */
    @JsonProperty("code")
    private int code;

    @JsonProperty("error")
    private String error;

    /**
     * Null, not an empty array, when "data" is absent.
     */
    @JsonProperty("data")
    private Data[] data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public Data[] getData() {
        return data;
    }

    /**
     * One favourite store. Static, so Jackson can build it without an enclosing instance. Values
     * are null when their key is absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {

        @JsonProperty("store_id")
        private String storeId;

        @JsonProperty("store_name")
        private String storeName;

        @JsonProperty("city_name")
        private String cityName;

        @JsonProperty("location_name")
        private String locationName;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getLocationName() {
            return locationName;
        }
    }
}
