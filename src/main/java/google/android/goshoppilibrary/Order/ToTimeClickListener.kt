/*
 * Lists OrderSummary's current toTimeArray in a dialog; ToTimeDialogListener reads the pick back
 * from that same field.
 */
package google.android.goshoppilibrary.Order

import android.app.AlertDialog
import android.view.View

internal class ToTimeClickListener(val summary:OrderSummary): View.OnClickListener {
    override fun onClick(view:View)
    {
        val builder=AlertDialog.Builder(summary)
        builder.setTitle("Choose Delivery Time")
        builder.setItems(summary.toTimeArray, ToTimeDialogListener(this))
        builder.show()

    }
}
