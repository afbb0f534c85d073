package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One wallet transaction in MyShoppieWalletHistory. Values are kept as text (Jackson also turns a
 * JSON number into text here) and are null when their key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Transaction {

    /**
     * Where the amount came from: "1" an order, "2" a referral registration, "3" the initial
     * registration, "4" an order cancellation.
     */
    @JsonProperty("source_type")
    private String sourceType;

    /**
     * "2" is a debit; any other value is shown as a credit.
     */
    @JsonProperty("transaction_type")
    private String transactionType;

    /**
     * The order the transaction belongs to, for source types "1" and "4".
     */
    @JsonProperty("order_num")
    private String orderNum;

    @JsonProperty("wallet_amount")
    private String walletAmount;

    @JsonProperty("transaction_date")
    private String transactionDate;

    @JsonProperty("wallet_type")
    private String walletType;

    public String getSourceType() {
        return sourceType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getWalletType() {
        return walletType;
    }
}
