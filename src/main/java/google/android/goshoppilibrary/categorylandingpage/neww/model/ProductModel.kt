/*
 * Gson fills the products list from a top-level products array.
 */
package google.android.goshoppilibrary.categorylandingpage.neww.model

import com.google.gson.annotations.Expose

class ProductModel(@Expose val products: ArrayList<ProductData>) {
}
