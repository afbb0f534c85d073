/*
 * Jackson-mapped response for content entries. It carries status, code and error text, plus a data
 * list of CMSData items, each with a type, title, details text and added date. Unknown keys are
 * ignored at both levels, and the list starts empty so that a response without data still yields a
 * usable list.
 */
package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CMSgetset {

    @JsonProperty("status")
    public boolean status;

    @JsonProperty("code")
    public String code;

    /**
     * Bound to the JSON key error, not errorResponse.
     */
    @JsonProperty("error")
    public String errorResponse;

    @JsonProperty("data")
    public List<CMSData> cmsDataList;

    /**
     * Pre-creates the list, so getCmsDataList returns an empty list rather than null when the data
     * key is absent. An explicit JSON null would still replace it under Jackson's default
     * handling.
     */
    public CMSgetset() {
        cmsDataList = new ArrayList<>();
    }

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

    public List<CMSData> getCmsDataList() {
        return cmsDataList;
    }

    public void setCmsDataList(List<CMSData> cmsDataList) {
        this.cmsDataList = cmsDataList;
    }


    /**
     * Static, so Jackson can instantiate it without an enclosing CMSgetset. ignoreUnknown is
     * repeated because the outer class's annotation does not cover nested types.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CMSData {

        @JsonProperty("cms_type")
        public String cms_type;

        @JsonProperty("cms_title")
        public String cms_title;

        @JsonProperty("cms_details")
        public String cms_details;

        /**
         * Kept as the raw string; no date parsing or format is applied here.
         */
        @JsonProperty("added_date")
        public String added_date;

        public String getCms_type() {
            return cms_type;
        }

        public void setCms_type(String cms_type) {
            this.cms_type = cms_type;
        }

        public String getCms_title() {
            return cms_title;
        }

        public void setCms_title(String cms_title) {
            this.cms_title = cms_title;
        }

        public String getCms_details() {
            return cms_details;
        }

        public void setCms_details(String cms_details) {
            this.cms_details = cms_details;
        }

        public String getAdded_date() {
            return added_date;
        }

        public void setAdded_date(String added_date) {
            this.added_date = added_date;
        }
    }
}
