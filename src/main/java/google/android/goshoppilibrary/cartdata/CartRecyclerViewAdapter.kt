/*
 * Shows the cart products in a RecyclerView, inflating the item_cart data-binding layout for each
 * row and passing it the row's ProductData and the shared ProductViewInterface as binding
 * variables. The adapter keeps a reference to the list it was given rather than copying it,
 * reading it on every bind and count. Replacing `cart` and then notifying the adapter therefore
 * changes the rows.
 */
package google.android.goshoppilibrary.cartdata

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import google.android.goshoppilibrary.BR
import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData
import google.android.goshoppilibrary.databinding.ItemCartBinding

class CartRecyclerViewAdapter(var context:Context,
                                   var cart: List<ProductData>,
                                   var objProductViewInterface: ProductViewInterface) :
    RecyclerView.Adapter<CartRecyclerViewAdapter.ViewHolderCart>() {

    private val TAG = CartRecyclerViewAdapter::class.java.simpleName

    var item_type = 0;
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderCart {
        val cartItem: ItemCartBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_cart, parent, false
        )
        return ViewHolderCart(cartItem)
    }

    /**
     * Writes the row index into the ProductData object itself before binding, so the layout
     * receives a product that carries its current position; binding position 3, for example, sets
     * data.position to 3.
     */
    override fun onBindViewHolder(holder: ViewHolderCart, position: Int) {
        val data = cart[position]
        data.position=(position)
        holder.bind(data,objProductViewInterface)
    }

    override fun getItemCount(): Int {
        return cart.size
    }

    /**
     * Returns the adapter itself so the call can be chained onto the constructor.
     */
    fun setItemType(type: Int): CartRecyclerViewAdapter {
        this.item_type = type
        return this
    }
    /**
     * Indexes the same list the rows are built from, so a position outside 0 to getItemCount()
     * minus one throws.
     */
    fun getItem(position: Int) : ProductData{
        return cart[position]
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    class ViewHolderCart(itemCartBinding: ItemCartBinding) :
        RecyclerView.ViewHolder(itemCartBinding.getRoot()) {

        val _itemCartBinding: ItemCartBinding = itemCartBinding

        fun bind(obj:ProductData,objProductViewInterface: ProductViewInterface) {
            _itemCartBinding.setVariable(BR.cart, obj)
            _itemCartBinding.setVariable(BR.productViewInterface, objProductViewInterface)
            // Applies the two variables now instead of on the next frame, so a recycled row does
            // not briefly show the product it held before.
            _itemCartBinding.executePendingBindings()
        }
    }

}
