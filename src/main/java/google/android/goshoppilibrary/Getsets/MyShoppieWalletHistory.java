package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Reply of the wallet-transactions call: one page of the user's wallet history. Unknown keys are
 * skipped, so the status and code the server also sends do not fail the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyShoppieWalletHistory {

    /**
     * Null, not empty, when the key is absent.
     */
    @JsonProperty("transactions")
    private List<Transaction> transactions;

    public List<Transaction> getTransactions() {
        return transactions;
    }
}
