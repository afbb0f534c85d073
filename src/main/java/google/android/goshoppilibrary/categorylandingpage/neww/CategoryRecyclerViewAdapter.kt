/*
 * Fills a grid RecyclerView with Category items, one item_grocery_category data-bound cell each.
 * Cell size is worked out from ApplicationHolder.screenWidth so three cells fit across a row. Each
 * bind passes the category and the RecyclerViewInterface into the binding, and a click on the
 * whole cell calls onItemClicked with its position and category.
 */
package google.android.goshoppilibrary.categorylandingpage.neww

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.model.Category
import google.android.goshoppilibrary.databinding.ItemGroceryCategoryBinding
import google.android.goshoppilibrary.util.ApplicationHolder

import java.util.ArrayList

class CategoryRecyclerViewAdapter(context: Context, categoryData: ArrayList<Category>, objRecyclerViewInterface: RecyclerViewInterface) : RecyclerView.Adapter<CategoryRecyclerViewAdapter.ViewHolderProduct>() {

    lateinit var view: View
    private val TAG = CategoryRecyclerViewAdapter::class.java.getSimpleName()
    var context: Context
    var categoryData: ArrayList<Category>
    var objRecyclerViewInterface: RecyclerViewInterface
    private var width: Int = 0
    private var height: Int = 0

    init {

        this.context = context
        this.categoryData = categoryData
        this.objRecyclerViewInterface = objRecyclerViewInterface

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderProduct {
        val _itemHolderBinding = DataBindingUtil.inflate<ItemGroceryCategoryBinding>(LayoutInflater.from(context), R.layout.item_grocery_category, parent, false)

        // Example: screenWidth 1080 px and margin_5dp 15 px gives (1080 - 30) / 3 = 350, so height
        // = 365.
        width = (ApplicationHolder.screenWidth - context.getResources().getDimensionPixelSize(R.dimen.margin_5dp) * 2) / 3
        height = width + context.getResources().getDimensionPixelSize(R.dimen.margin_5dp)

        // Width is then reset to a plain third of the screen (1080 / 3 = 360), while height keeps
        // the margin-based value. The cell in the example is 360 by 365.
        width = ApplicationHolder.screenWidth / 3
        // These are GridLayoutManager params, so the RecyclerView is expected to use a grid layout
        // manager.
        val params = GridLayoutManager.LayoutParams(width, height)
        _itemHolderBinding.getRoot().setLayoutParams(params)

        return ViewHolderProduct(_itemHolderBinding)
    }

    override fun onBindViewHolder(holder: ViewHolderProduct, position: Int) {
        val obj = categoryData[position]
        // view always refers to the item view bound most recently, not to any particular row.
        view = holder.itemView
        holder.bind(obj, objRecyclerViewInterface)

        // The position is captured when the row is bound, and the listener is replaced on each
        // rebind of a recycled holder.
        holder.itemView.setOnClickListener { objRecyclerViewInterface.onItemClicked(position, obj) }
    }

    override fun getItemCount(): Int {

        return categoryData.size
    }

    fun getItem(position: Int): Category {
        return categoryData[position]
    }

    override fun getItemViewType(position: Int): Int {
        // Every cell has the same layout, so one view type is enough.
        return 0
    }

    class ViewHolderProduct(itemProductBinding: ItemGroceryCategoryBinding) : RecyclerView.ViewHolder(itemProductBinding.getRoot()) {
        val _itemProductBinding: ItemGroceryCategoryBinding
        /**
         * The rellay_main lookup is done once, when the holder is created, instead of on every
         * bind.
         */
        val rellay_main: RelativeLayout = itemProductBinding.getRoot().findViewById(R.id.rellay_main)
        fun bind(obj: Category, objInterface: RecyclerViewInterface) {

            _itemProductBinding.setCategory(obj)
            _itemProductBinding.setItemClickListener(objInterface)
            // Applying the bindings at once stops a recycled cell from showing the previous
            // category until the next frame.
            _itemProductBinding.executePendingBindings()
        }

        init {
            this._itemProductBinding = itemProductBinding

        }
    }
}
