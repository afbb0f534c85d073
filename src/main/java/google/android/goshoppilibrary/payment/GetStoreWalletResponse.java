package google.android.goshoppilibrary.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the store-wallet call: the user's shoppi wallet and store wallet balances and the share
 * of an order the shoppi wallet may pay. Unknown keys are skipped. Numbers sent as text are
 * converted by Jackson; absent keys leave 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStoreWalletResponse {

    /**
     * 200 means the balances below are valid.
     */
    @JsonProperty("code")
    private int code;

    @JsonProperty("error")
    private String error;

    @JsonProperty("shoppi_wallet")
    private double shoppiWallet;

    @JsonProperty("store_wallet")
    private double storeWallet;

    /**
     * Percent of the payable amount that the shoppi wallet may cover, for example 10.
     */
    @JsonProperty("wallet_usage_percent")
    private double wallet_usage_percent;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public double getShoppiWallet() {
        return shoppiWallet;
    }

    public double getStoreWallet() {
        return storeWallet;
    }

    public double getWallet_usage_percent() {
        return wallet_usage_percent;
    }
}
