/*
 * On click, lists OrderSummary's current "from" times in a dialog and hands FromTimeDialogListener
 * that same array, so the picked index maps back to it.
 */
package google.android.goshoppilibrary.Order

import android.app.AlertDialog
import android.view.View

internal class FromTimeClickListener(val summary:OrderSummary): View.OnClickListener {
    override fun onClick(view:View)
    {
        val array:Array<String?>?=summary.fromTimeArray!!.toTypedArray()
        val builder=AlertDialog.Builder(summary)
        builder.setTitle("Choose Delivery Time")
        builder.setItems(array, FromTimeDialogListener(this,array))
        builder.show()

    }
}
