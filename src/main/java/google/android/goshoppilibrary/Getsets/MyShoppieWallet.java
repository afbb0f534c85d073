/*
 * Maps a JSON wallet reply into Java objects through Jackson: a status flag, a code, an overall
 * total_wallet_amount, an error text and a wallets list whose elements each become a Wallets. Keys
 * with no matching field are skipped at both levels. The accessors only store and return fields,
 * so no total is summed or checked here.
 */
package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyShoppieWallet {

    /**
     * Primitive, so a reply without status leaves it false.
     */
    @JsonProperty("status")
    private boolean status;

    @JsonProperty("code")
    private String code;

    /**
     * The total arrives as text and is not worked out from the wallets entries. For example,
     * entries of 50 and 30 do not produce 80 in this class; the value is whatever the reply sent.
     */
    @JsonProperty("total_wallet_amount")
    private String total_wallet_amount;

    /**
     * The JSON key error is read into errorResponse.
     */
    @JsonProperty("error")
    private String errorResponse;

    /**
     * Bound to a List, not an array as in GetHomeOffers. It is null when wallets is missing, and
     * an empty JSON array gives an empty list.
     */
    @JsonProperty("wallets")
    private List<Wallets> walletsList;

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

    public String getTotal_wallet_amount() {
        return total_wallet_amount;
    }

    public void setTotal_wallet_amount(String total_wallet_amount) {
        this.total_wallet_amount = total_wallet_amount;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    public List<Wallets> getWalletsList() {
        return walletsList;
    }

    public void setWalletsList(List<Wallets> walletsList) {
        this.walletsList = walletsList;
    }

    /**
     * Declared static so that Jackson can create each element of wallets without an outer
     * MyShoppieWallet instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class Wallets {

        @JsonProperty("wallet_type")
        private String wallet_type;

        @JsonProperty("store_id")
        private String store_id;

        @JsonProperty("store")
        private String store;

        /**
         * The amount and expiry_date are text, so any sum or date check requires the caller to
         * parse them first.
         */
        @JsonProperty("wallet_amount")
        private String wallet_amount;

        @JsonProperty("currency_title")
        private String currency_title;

        @JsonProperty("expiry_date")
        private String expiry_date;

        public String getWallet_type() {
            return wallet_type;
        }

        public void setWallet_type(String wallet_type) {
            this.wallet_type = wallet_type;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getWallet_amount() {
            return wallet_amount;
        }

        public void setWallet_amount(String wallet_amount) {
            this.wallet_amount = wallet_amount;
        }

        public String getCurrency_title() {
            return currency_title;
        }

        public void setCurrency_title(String currency_title) {
            this.currency_title = currency_title;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public void setExpiry_date(String expiry_date) {
            this.expiry_date = expiry_date;
        }
    }
}
