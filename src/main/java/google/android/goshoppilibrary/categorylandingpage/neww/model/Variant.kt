/*
 * Holds one product variant with Gson-exposed fields, plus a mutable quantity and two display
 * strings built from its own values.
 */
package google.android.goshoppilibrary.categorylandingpage.neww.model

import com.google.gson.annotations.Expose
import google.android.goshoppilibrary.util.ApplicationHolder
import java.io.Serializable

data class Variant(
    @Expose val barcode: String,
    @Expose val offer_price: String,
    @Expose val out_of_stock: String,
    @Expose val product_image: String,
    @Expose val product_mrp: String,
    @Expose val purchase_limit: String,
    @Expose val range_id: String,
    @Expose val range_images: ArrayList<String>,
    @Expose var specifications: ArrayList<Specification>,
    @Expose val range_name: String,
    @Expose val sku: String,
    @Expose val stock_balance: String,
    @Expose val store_range_id: String,
    @Expose val unit_id: String,
    @Expose val unit_name: String,
    @Expose val unlimited_stock: String
) :
    Serializable {

    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it; it
     * starts at 0.
     */
    var quantity: Int = 0

    fun getOffer_priceValue(): String {
        // An offer_price of "120" gives "120 " followed by the store currency.
        return offer_price + " " + ApplicationHolder.storeCurrency
    }

    fun getRangeValue(): String {
        // No separator is inserted, so "500" and "g" give "500g".
        return range_name + unit_name
    }
}
