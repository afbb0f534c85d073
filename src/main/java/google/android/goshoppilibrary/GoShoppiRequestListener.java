/*
 * Callback pair that tells the caller whether a request succeeded or failed.
 */
package google.android.goshoppilibrary;

public interface GoShoppiRequestListener {

    void onRequestSuccess();

    void onRequestFailed();
}
