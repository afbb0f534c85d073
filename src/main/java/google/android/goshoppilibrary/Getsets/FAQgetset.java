/*
 * Jackson-mapped FAQ response. Status, code and error text sit at the top level, and data is
 * nested one level down as DATARespData, which holds a total count string and an array of
 * FAQsRespData entries (id, question, answer, date). Reaching an entry means calling
 * getDataRespData and then getFaQsRespDatas. Neither is pre-created, so either can be null when
 * its key is missing. Unknown keys are ignored at every level.
 */
package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FAQgetset {

    @JsonProperty("status")
    public boolean status;

    @JsonProperty("code")
    public String code;

    @JsonProperty("error")
    public String errorResponse;

    /**
     * An object here, not a list: data wraps both the count and the faqs array.
     */
    @JsonProperty("data")
    public DATARespData dataRespData;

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

    public DATARespData getDataRespData() {
        return dataRespData;
    }

    public void setDataRespData(DATARespData dataRespData) {
        this.dataRespData = dataRespData;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    /**
     * Static, so Jackson can build it without an outer instance. It carries its own ignoreUnknown,
     * because the outer annotation does not reach nested classes.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DATARespData {

        /**
         * The count arrives as a string and is not checked against the faqs array length.
         */
        @JsonProperty("total_faqs")
        public String total_faqs;

        /**
         * Bound to the JSON key faqs. An empty JSON array gives a zero-length array, and a missing
         * key gives null.
         */
        @JsonProperty("faqs")
        public FAQsRespData[] faQsRespDatas;

        public String getTotal_faqs() {
            return total_faqs;
        }

        public void setTotal_faqs(String total_faqs) {
            this.total_faqs = total_faqs;
        }

        public FAQsRespData[] getFaQsRespDatas() {
            return faQsRespDatas;
        }

        public void setFaQsRespDatas(FAQsRespData[] faQsRespDatas) {
            this.faQsRespDatas = faQsRespDatas;
        }

        /**
         * One question and answer entry, also static and tolerant of extra keys.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class FAQsRespData {

            @JsonProperty("faq_id")
            public String faq_id;

            @JsonProperty("question")
            public String question;

            @JsonProperty("answer")
            public String answer;

            /**
             * Date kept as the raw string from the response.
             */
            @JsonProperty("faq_date")
            public String faq_date;

            public String getFaq_id() {
                return faq_id;
            }

            public void setFaq_id(String faq_id) {
                this.faq_id = faq_id;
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

            public String getFaq_date() {
                return faq_date;
            }

            public void setFaq_date(String faq_date) {
                this.faq_date = faq_date;
            }
        }
    }
}
