/*
 * Callbacks for product item actions; each gets the item's position and an untyped payload the
 * implementer must cast.
 */
package google.android.goshoppilibrary.categorylandingpage.neww.interfaces

interface ProductViewInterface {
    fun onProductVariantclick(position: Int, data: Any)
    fun onAddedtoCart(position: Int, data: Any)
    fun onAdededtoFavorite(position: Int, data: Any)
    fun onAddedcountPlus(position: Int, data: Any)
    fun onAddedcountMinus(position: Int, data: Any)
}
