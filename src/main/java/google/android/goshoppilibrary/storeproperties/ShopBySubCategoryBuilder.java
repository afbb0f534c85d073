/*
 * Jackson data class for the subcategory listing response. It holds a status flag, a code, an
 * error text and a "data" array of entries, each with an id, a name and an image as strings.
 * Unknown JSON properties are skipped at both levels, so extra fields from the server do not fail
 * parsing.
 */
package google.android.goshoppilibrary.storeproperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopBySubCategoryBuilder {

    String code;
    boolean status;
    String errorResponse;
    ResponseData [] responseData;

    /**
     * The JSON key "data" maps to responseData, which stays null when the key is absent.
     */
    @JsonProperty("data")

    public ResponseData[] getResponseData() {
        return responseData;
    }

    @JsonProperty("data")

    public void setResponseData(ResponseData[] responseData) {
        this.responseData = responseData;
    }

    @JsonProperty("status")
    public boolean isStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * code is bound to the JSON name "code".
     */
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The JSON key "error", not "errorResponse", fills errorResponse.
     */
    @JsonProperty("error")
    public String getErrorResponse() {
        return errorResponse;
    }

    @JsonProperty("error")

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }



    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseData{

        String subCategoryId;
        String subCategoryName;
        String subCategoryImage;

        /**
         * The JSON keys use snake_case, e.g. "subcategory_id", while the Java fields use
         * camelCase.
         */
        @JsonProperty("subcategory_id")
        public String getSubCategoryId() {
            return subCategoryId;
        }

        @JsonProperty("subcategory_id")
        public void setSubCategoryId(String subCategoryId) {
            this.subCategoryId = subCategoryId;
        }

        @JsonProperty("subcategory_name")
        public String getSubCategoryName() {
            return subCategoryName;
        }

        @JsonProperty("subcategory_name")
        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }

        @JsonProperty("subcategory_image")
        public String getSubCategoryImage() {
            return subCategoryImage;
        }

        @JsonProperty("subcategory_image")
        public void setSubCategoryImage(String subCategoryImage) {
            this.subCategoryImage = subCategoryImage;
        }
    }

}
