/*
 * Applies a chosen delivery day to OrderSummary: it stores the index, loads that day's slot list
 * as the "from" times and resets the "to" times, then refreshes the date and time labels before
 * rebuilding the delivery message.
 */
package google.android.goshoppilibrary.Order

import android.content.DialogInterface
import android.widget.TextView

import google.android.goshoppilibrary.R

internal class DeliveryDayDialogListener(val parent:DeliveryDayClickListener) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, idx: Int) {
        parent.summary.dayIndex=idx
        // Throws if slots is null; picking the second item (idx 1) reads slots[1].slots.
        parent.summary.fromTimeArray=parent.summary.slots!![parent.summary.dayIndex].slots
        // The window starts over on the new day: its first to its last slot.
        parent.summary.toTimeArray=parent.summary.fromTimeArray.toTypedArray()
        (parent.summary.findViewById(R.id.pickUpFromTime) as TextView).text=parent.summary.fromTimeArray.firstOrNull() ?: ""
        (parent.summary.findViewById(R.id.pickUpToTime) as TextView).text=parent.summary.fromTimeArray.lastOrNull() ?: ""
        val txt_day=parent.summary.findViewById(R.id.pickUpDate) as TextView
        // Uses the same index as slots, so days and slots are read in the same order.
        txt_day.text=parent.summary.days[parent.summary.dayIndex]
        parent.summary.setDeliveryTxtMsg()
        di.dismiss()
    }
}
