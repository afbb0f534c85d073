/*
 * Reports an item click with its position and an untyped payload.
 */
package google.android.goshoppilibrary.categorylandingpage.neww.interfaces

interface RecyclerViewInterface {

    fun onItemClicked(position: Int, data: Any)
}
