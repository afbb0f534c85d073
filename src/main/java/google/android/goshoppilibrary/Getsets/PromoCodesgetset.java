/*
 * Maps a JSON promo-code reply through Jackson into three nested levels. The outer reply holds
 * status, code and error; its data key becomes a PromoRespData, which in turn holds a promocodes
 * list of Promocodes and a total_promo count. Every field is public and also has a getter and a
 * setter, so callers can read or change a value either way, and both routes reach the same field.
 * Keys with no matching field are skipped at each level.
 */
package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromoCodesgetset {
    /**
     * Public and primitive: a reply without status leaves it false.
     */
    @JsonProperty("status")
    public boolean status;

    @JsonProperty("code")
    public String code;

    /**
     * The JSON key error is stored as errorResponse.
     */
    @JsonProperty("error")
    public String errorResponse;

    /**
     * data is a single object here, not a list. When the key is missing, promoRespData is null, so
     * reaching the codes needs two null checks: one on the reply's data and one on its promocodes.
     */
    @JsonProperty("data")
    public PromoRespData promoRespData;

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

    public PromoRespData getPromoRespData() {
        return promoRespData;
    }

    public void setPromoRespData(PromoRespData promoRespData) {
        this.promoRespData = promoRespData;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class PromoRespData {

        /**
         * null when promocodes is absent; an empty JSON array gives an empty list instead.
         */
        @JsonProperty("promocodes")
        public List<Promocodes> promocodes;

        /**
         * total_promo is text taken from the reply, not from the list size. For example, a list of
         * 3 codes does not set it to "3".
         */
        @JsonProperty("total_promo")
        public String total_promo;

        public String getTotal_promo() {
            return total_promo;
        }

        public void setTotal_promo(String total_promo) {
            this.total_promo = total_promo;
        }

        public List<Promocodes> getPromocodes() {
            return promocodes;
        }

        public void setPromocodes(List<Promocodes> promocodes) {
            this.promocodes = promocodes;
        }

        /**
         * Declared static so that Jackson can build each list element without an enclosing
         * PromoRespData instance.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        static public class Promocodes {

            @JsonProperty("promo_id")
            public String promo_id;

            @JsonProperty("promo_code")
            public String promo_code;

            /**
             * The type and both text fields are plain strings; nothing here limits their values.
             */
            @JsonProperty("promo_code_type")
            public String promo_code_type;

            @JsonProperty("promo_short_text")
            public String promo_short_text;

            @JsonProperty("promo_long_text")
            public String promo_long_text;

            /**
             * start_date and end_date are plain text. No date format is parsed or checked here, so
             * any date comparison is up to the caller.
             */
            @JsonProperty("start_date")
            public String start_date;

            @JsonProperty("end_date")
            public String end_date;

            public String getPromo_id() {
                return promo_id;
            }

            public void setPromo_id(String promo_id) {
                this.promo_id = promo_id;
            }

            public String getPromo_code() {
                return promo_code;
            }

            public void setPromo_code(String promo_code) {
                this.promo_code = promo_code;
            }

            public String getPromo_code_type() {
                return promo_code_type;
            }

            public void setPromo_code_type(String promo_code_type) {
                this.promo_code_type = promo_code_type;
            }

            public String getPromo_short_text() {
                return promo_short_text;
            }

            public void setPromo_short_text(String promo_short_text) {
                this.promo_short_text = promo_short_text;
            }

            public String getPromo_long_text() {
                return promo_long_text;
            }

            public void setPromo_long_text(String promo_long_text) {
                this.promo_long_text = promo_long_text;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }
        }
    }
}
