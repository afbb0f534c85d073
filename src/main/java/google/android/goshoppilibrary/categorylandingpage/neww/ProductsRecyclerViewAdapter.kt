/*
 * Fills a RecyclerView with ProductData rows, one item_productview data-bound view each. Every
 * bind hands the product, the RecyclerViewInterface (as the binding's item click listener) and the
 * ProductViewInterface to the row binding. No listener is set on the row root here, so all row
 * actions go through whatever the layout's bindings attach.
 */
package google.android.goshoppilibrary.categorylandingpage.neww

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData
import google.android.goshoppilibrary.databinding.ItemProductviewBinding

import java.util.ArrayList

class ProductsRecyclerViewAdapter(context: Context, productData: ArrayList<ProductData>, objRecyclerViewInterface: RecyclerViewInterface,objProductViewInterfacee: ProductViewInterface) : RecyclerView.Adapter<ProductsRecyclerViewAdapter.ViewHolderProduct>() {

    lateinit var view: View
    private val TAG = ProductsRecyclerViewAdapter::class.java.getSimpleName()
    var context: Context
    var productData: ArrayList<ProductData>
    var objRecyclerViewInterface: RecyclerViewInterface
    var objProductViewInterfacee: ProductViewInterface


    init {

        this.context = context
        this.productData = productData
        this.objRecyclerViewInterface = objRecyclerViewInterface
        this.objProductViewInterfacee=objProductViewInterfacee

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderProduct {
        val _itemHolderBinding = DataBindingUtil.inflate<ItemProductviewBinding>(LayoutInflater.from(context), R.layout.item_productview, parent, false)
        return ViewHolderProduct(_itemHolderBinding)
    }

    override fun onBindViewHolder(holder: ViewHolderProduct, position: Int) {
        val obj = productData[position]
        // view holds only the item view bound most recently.
        view = holder.itemView
        holder.bind(obj, objRecyclerViewInterface,objProductViewInterfacee)

    }

    override fun getItemCount(): Int {

        return productData.size
    }

    fun getItem(position: Int): ProductData {
        // No bounds check: a position outside 0 until productData.size throws
        // IndexOutOfBoundsException.
        return productData[position]
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so there is a single view type.
        return 0
    }

    class ViewHolderProduct(itemProductBinding: ItemProductviewBinding) : RecyclerView.ViewHolder(itemProductBinding.getRoot()) {
        val _itemProductBinding: ItemProductviewBinding
        fun bind(obj: ProductData, objInterface: RecyclerViewInterface,objProductViewInterface: ProductViewInterface) {
            _itemProductBinding.setProduct(obj)
            _itemProductBinding.setItemClickListener(objInterface)
            _itemProductBinding.setProductViewInterface(objProductViewInterface)
            // Applying the bindings immediately keeps a recycled row from showing the previous
            // product for a frame.
            _itemProductBinding.executePendingBindings()
        }
        init {
            this._itemProductBinding = itemProductBinding
        }
    }
}
