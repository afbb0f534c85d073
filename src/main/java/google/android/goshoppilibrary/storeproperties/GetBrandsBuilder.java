package google.android.goshoppilibrary.storeproperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson model of the storeservices/getBrands reply: status, the error text when status is
 * false, and the store's brands. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetBrandsBuilder {

    @JsonProperty("status")
    boolean status;

    @JsonProperty("error")
    String errorResponse;

    @JsonProperty("data")
    Data[] data;

    public boolean isStatus() {
        return status;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public Data[] getData() {
        return data;
    }

    /**
     * One brand; its id is what getBrandProducts filters on.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {

        @JsonProperty("brand_id")
        String brandId;

        @JsonProperty("brand_name")
        String brandName;

        @JsonProperty("brand_image")
        String brandImage;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandImage() {
            return brandImage;
        }
    }
}
