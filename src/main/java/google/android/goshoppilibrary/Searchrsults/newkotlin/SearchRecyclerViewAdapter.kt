/*
 * Shows a list of ProductData items in a RecyclerView, one data-bound search result row per item.
 * onCreateViewHolder inflates item_searchresult into a ViewHolderProduct. onBindViewHolder passes
 * that holder the product at the position and both interface objects, which bind stores in the
 * binding and applies at once. A click on the whole row calls onItemClicked with the position and
 * product.
 */
package google.android.goshoppilibrary.Searchrsults.newkotlin

import android.annotation.SuppressLint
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
import google.android.goshoppilibrary.databinding.ItemSearchresultBinding

import java.util.ArrayList

class SearchRecyclerViewAdapter(

    var context: Context,
    var productData: ArrayList<ProductData>,
    var objRecyclerViewInterface: RecyclerViewInterface,
    var objProductViewInterfacee: ProductViewInterface

) : RecyclerView.Adapter<SearchRecyclerViewAdapter.ViewHolderProduct>() {

    /**
     * Overwritten on every bind with the view of the row bound most recently, and unset until the
     * first bind, so reading it earlier throws.
     */
    lateinit var view: View

    private val TAG: String = SearchRecyclerViewAdapter::class.java.simpleName

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolderProduct {
        return ViewHolderProduct(
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_searchresult, parent, false
            ) as ItemSearchresultBinding
        )    }

    @SuppressLint("WrongThread")
    override fun onBindViewHolder(holder: ViewHolderProduct, position: Int) {
        val product = productData[position]
        val v = holder.itemView
        view = v
        holder.bind(product, this.objRecyclerViewInterface,objProductViewInterfacee)
        holder.itemView.setOnClickListener {
            // position is captured when the row is bound, so if items move without a rebind, the
            // click reports the index the row had at that bind.
            objRecyclerViewInterface.onItemClicked(position, product)
        }
    }

    override fun getItemCount(): Int {

        return productData.size
    }

    fun getItem(position: Int): ProductData {
        return productData[position]
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so one view type is enough.
        return 0
    }

    class ViewHolderProduct(val _itemProductBinding: ItemSearchresultBinding) :
        RecyclerView.ViewHolder(_itemProductBinding.root) {
        fun bind(
            obj: ProductData,
            objInterface: RecyclerViewInterface,
            objProductViewInterface: ProductViewInterface,
        ) {

            _itemProductBinding.product = obj
            _itemProductBinding.itemClickListener = objInterface
            _itemProductBinding.productViewInterface = objProductViewInterface
            // Applies the new variables now rather than on the next frame, so the row shows this
            // product before it is measured and drawn.
            _itemProductBinding.executePendingBindings()
        }
    }
}
