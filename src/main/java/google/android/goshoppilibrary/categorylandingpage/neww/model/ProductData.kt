/*
 * Holds one product parsed with Gson and stored as a Room row, plus observable fields that data
 * binding reads for the currently selected variant. The getters pick the first entry of variants
 * as product_variant when none is chosen, and copy its offer price, range value, image and
 * quantity into the matching ObservableField. setProductVariant and changeProductVariant switch
 * the selection, and getUniqueId joins the product and variant ids.
 */
package google.android.goshoppilibrary.categorylandingpage.neww.model

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.databinding.ObservableField
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import google.android.goshoppilibrary.util.AppColors
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils

import java.io.Serializable

@Entity
class ProductData(@PrimaryKey(autoGenerate = true) val id: Int) : Serializable {

    @Expose
    var category_id: String = ""
    @Expose
    @Ignore
    var category_name: String = ""
    @Expose
    var currency_id: String = ""
    @Expose
    var currency_title: String = ""
    @Expose
    var offer_price: String = ""
    @Expose
    var out_of_stock: String = ""
    @Expose
    var product_images: ArrayList<String> = ArrayList()
    @Expose
    var product_mrp: String = ""
    @Expose
    var product_name: String = ""
    var product_unique_id: String = ""
    @Expose
    var purchase_limit: String = ""
    @Expose
    var range_name: String = ""
    @Expose
    var small_description: String = ""
    @Expose
    var stock_balance: String = ""
    @Expose
    var store_product_id: String = ""
    @Expose
    var store_range_id: String = ""
    @Expose
    @Ignore
    var subcategory_id: String = ""
    @Expose
    @Ignore
    var subcategory_name: String = ""
    @Expose
    var unit_name: String = ""
    @Expose
    var unlimited_stock: String = ""
    @Expose
    var variants: ArrayList<Variant> = ArrayList()

    @Ignore
    var product_qty_mutable: ObservableField<Int>

    @Ignore
    var product_price_mutable: ObservableField<String>

    @Ignore
    var favouriteitem_mutable: ObservableField<Int>

    @Ignore
    var product_image_mutable: ObservableField<String>

    @Ignore
    var product_size_mutable: ObservableField<String>

    @Ignore
    var addButtonDrawable: GradientDrawable? = null

    @Ignore
    var removeButtonDrawable: GradientDrawable? = null
    var isDetailEnabled = false
    var isVariationsEnabled = false
    var isAddButtonEnabled = false

    @Ignore
    var cart_update_ll_bg: GradientDrawable? = null
    var position = 0
    var quantity = 0

    var favouriteitem = 0

    /**
     * Runs after the property initializers above it, so the price starts as the empty product_mrp
     * and the favourite flag as 0.
     */
    init {
        product_qty_mutable = ObservableField<Int>()
        product_qty_mutable.set(0)
        product_price_mutable = ObservableField<String>()
        product_price_mutable.set(product_mrp)
        favouriteitem_mutable = ObservableField<Int>()
        favouriteitem_mutable.set(favouriteitem)
        product_image_mutable = ObservableField<String>()
        product_size_mutable = ObservableField<String>()
        product_size_mutable.set("")
    }

    /**
     * getUniqueId runs first and, through getProductPrice, selects the first variant when none is
     * chosen, so the else branch then copies its quantity; with an empty variants list,
     * variants[0] throws IndexOutOfBoundsException.
     */
    @Ignore
    fun getProductCount(): ObservableField<Int> {
        product_unique_id = getUniqueId()
        if (product_qty_mutable == null)
            product_qty_mutable = ObservableField()
        if (product_variant == null)
            product_variant = variants[0]
        else
            product_qty_mutable.set(product_variant!!.quantity)
        return product_qty_mutable
    }

    /**
     * Declared after init, so it is null until a getter or setProductVariant picks a variant.
     */
    var product_variant: Variant? = null

    /**
     * Leaves the size unchanged while no variant is selected, and sets it only when the range
     * value differs.
     */
    @Ignore
    fun getProductSize(): ObservableField<String> {
        if (product_size_mutable == null) {
            product_size_mutable = ObservableField<String>()
        }
        product_variant?.let {
            if (product_size_mutable.get() != it.getRangeValue()) product_size_mutable.set(it.getRangeValue())
        }
        return product_size_mutable
    }

    /**
     * Unlike the price getter, it indexes variants directly, so an empty list throws.
     */
    @Ignore
    fun getProductImage(): ObservableField<String> {
        if (product_image_mutable == null) {
            product_image_mutable = ObservableField<String>()
        }
        if (product_variant != null) {
            product_image_mutable.set(product_variant!!.product_image)
        } else {
            setProductVariant(variants[0])
            product_image_mutable.set(product_variant!!.product_image)
        }
        LogsUtils.makeLogE("----", "product_variant ${product_variant == null}")
        return product_image_mutable
    }

    /**
     * Falls back to the MRP only when variants is empty; for example, a product_mrp of "100" gives
     * "100 " followed by ApplicationHolder.storeCurrency.
     */
    @Ignore
    fun getProductPrice(): ObservableField<String> {
        if (product_price_mutable == null)
            product_price_mutable = ObservableField()
        if (product_variant == null)
            product_variant = variants.firstOrNull()

        product_variant?.let {
            if (product_price_mutable.get() != it.getOffer_priceValue()) product_price_mutable.set(it.getOffer_priceValue())
        } ?: product_price_mutable.set(product_mrp + " " + ApplicationHolder.storeCurrency)
        return product_price_mutable
    }

    /**
     * Pushes the new variant's price, size and quantity into the bound fields; getProductCount
     * also refreshes product_unique_id.
     */
    @Ignore
    fun setProductVariant(variant: Variant) {
        product_variant = variant
        getProductPrice().set(product_variant!!.getOffer_priceValue())
        getProductSize().set(product_variant!!.getRangeValue())
        getProductCount().set(product_variant!!.quantity)
    }

    /**
     * With a variant already selected, it reapplies only a variant with the same store_range_id,
     * then copies the given quantity into the matching variants entry, throwing if none matches.
     */
    @Ignore
    fun changeProductVariant(variant: Variant) {
        if (product_variant != null) {
            if (variant.store_range_id == product_variant?.store_range_id) {
                setProductVariant(variant)
            }
            val variant_selected = variants.filter { it.store_range_id == variant.store_range_id }[0]
            LogsUtils.makeLogE(
                "changeProductVariant",
                "variant_selected ${variant_selected.store_range_id}    ${variant.store_range_id}"
            )
            variant_selected.quantity = variant.quantity
        } else {
            setProductVariant(variant)
        }
    }

    /**
     * Re-reads favouriteitem on each call, so a change to that plain field reaches the view only
     * when this runs again.
     */
    @Ignore
    fun getFav(): ObservableField<Int> {
        if (favouriteitem_mutable == null) {
            favouriteitem_mutable = ObservableField()

        }
        favouriteitem_mutable.set(favouriteitem)
        return favouriteitem_mutable
    }

    /**
     * For example, store_product_id "12" and store_range_id "5" give "125"; with no variants it
     * returns store_product_id alone.
     */
    @Ignore
    fun getUniqueId(): String {
        getProductPrice()
        if (product_variant != null) {
            product_unique_id = store_product_id + product_variant!!.store_range_id
            return product_unique_id
        }
        return store_product_id
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the color string cannot be parsed.
     */
    @Ignore
    fun getTint(): Int = Color.parseColor(AppColors.pageHeader)

    @Ignore
    fun getFavTint(): Int = Color.parseColor(AppColors.activeFav)
}
