/*
 * Shows a dialog listing the given day labels; DeliveryDayDialogListener handles the pick,
 * reaching the OrderSummary through this listener.
 */
package google.android.goshoppilibrary.Order

import android.app.AlertDialog
import android.view.View

internal class DeliveryDayClickListener(val summary:OrderSummary, val array:Array<String?>?): View.OnClickListener {
    override fun onClick(view:View)
    {
        val builder=AlertDialog.Builder(summary)
        builder.setTitle("Choose Delivery Date")
        builder.setItems(array, DeliveryDayDialogListener(this))
        builder.show()
    }
}
