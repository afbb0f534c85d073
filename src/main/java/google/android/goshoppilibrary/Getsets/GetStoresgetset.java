/*
 * Holds a total_stores count as text beside a list of StoresListgetset entries, reached only
 * through plain getters and setters.
 */
package google.android.goshoppilibrary.Getsets;

import java.util.ArrayList;
import java.util.List;

public class GetStoresgetset {
    private String total_stores;

    public String getTotal_stores() {
        return total_stores;
    }

    public void setTotal_stores(String total_stores) {
        this.total_stores = total_stores;
    }

    /**
     * Starts as an empty ArrayList, so getStore_list returns null only after setStore_list(null).
     */
    private List<StoresListgetset> store_list = new ArrayList<StoresListgetset>();

    public List<StoresListgetset> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<StoresListgetset> store_list) {
        this.store_list = store_list;
    }
}
