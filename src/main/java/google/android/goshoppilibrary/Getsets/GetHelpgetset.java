/*
 * Jackson-mapped help-topics response, with the same shape as the FAQ response. Status, code and
 * error text sit on top, and data becomes a ResponseData holding a total count string and a helps
 * array of HelpsRespData entries (id, question, answer, date). Callers go through getResponseData
 * and then getHelpsRespDataList. Both may be null when their keys are absent, because nothing is
 * pre-created. Unknown keys are ignored at all three levels.
 */
package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetHelpgetset {

    @JsonProperty("status")
    public boolean status;

    @JsonProperty("code")
    public String code;

    /**
     * Bound to the JSON key error.
     */
    @JsonProperty("error")
    public String errorResponse;

    /**
     * Bound to data as a single object wrapping the count and the helps array, not as a list.
     */
    @JsonProperty("data")
    public ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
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

    /**
     * Static nested class, so Jackson can create it alone. Its own ignoreUnknown is needed because
     * the outer class's annotation does not apply here.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseData {

        /**
         * A string count that is never compared with the helps array length.
         */
        @JsonProperty("total_helps")
        public String total_helps;

        /**
         * Mapped from the JSON key helps despite the List in the field name; it is a plain array,
         * which is null when the key is missing.
         */
        @JsonProperty("helps")
        public HelpsRespData[] helpsRespDataList;

        public String getTotal_helps() {
            return total_helps;
        }

        public void setTotal_helps(String total_helps) {
            this.total_helps = total_helps;
        }

        public HelpsRespData[] getHelpsRespDataList() {
            return helpsRespDataList;
        }

        public void setHelpsRespDataList(HelpsRespData[] helpsRespDataList) {
            this.helpsRespDataList = helpsRespDataList;
        }

         /**
          * One help entry, static and tolerant of unknown keys like its parents.
          */
         @JsonIgnoreProperties(ignoreUnknown = true)
        public static class HelpsRespData {

            @JsonProperty("help_id")
            public String help_id;

            @JsonProperty("question")
            public String question;

            @JsonProperty("answer")
            public String answer;

            /**
             * Raw date string, not parsed.
             */
            @JsonProperty("help_date")
            public String help_date;

            public String getHelp_id() {
                return help_id;
            }

            public void setHelp_id(String help_id) {
                this.help_id = help_id;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getHelp_date() {
                return help_date;
            }

            public void setHelp_date(String help_date) {
                this.help_date = help_date;
            }
        }

    }


}
