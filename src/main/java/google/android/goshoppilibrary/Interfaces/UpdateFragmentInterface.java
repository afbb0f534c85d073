/*
 * Callback whose update method receives an array of StoreProductsRespData.ProductsList entries
 * together with a CategoryRecyclerAdapter and a RecyclerView in a single call.
 */
package google.android.goshoppilibrary.Interfaces;

import androidx.recyclerview.widget.RecyclerView;

import google.android.goshoppilibrary.categorylandingpage.CategoryRecyclerAdapter;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;

public interface UpdateFragmentInterface {
    void update(StoreProductsRespBuilder.StoreProductsRespData.ProductsList[] productsArr, CategoryRecyclerAdapter storeRecyclerAdapter, RecyclerView recyclerView_products1);
}
