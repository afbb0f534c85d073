/*
 * Handles a pick from the "from" time dialog: it records the index and shows that time, narrows
 * the "to" choices and shows their last entry as the end time, then dismisses the dialog and
 * refreshes the message.
 */
package google.android.goshoppilibrary.Order

import android.content.DialogInterface
import android.widget.TextView

import google.android.goshoppilibrary.R

import java.util.Arrays

internal class FromTimeDialogListener(val parent:FromTimeClickListener,val array:Array<String?>?): DialogInterface.OnClickListener{
    override fun onClick(di:DialogInterface,idx:Int)
    {
        parent.summary.fromTimeIndex=idx
        val txt_time=parent.summary.findViewById(R.id.pickUpFromTime) as TextView
        txt_time.text=parent.summary.fromTimeArray!![idx]
        // "to" choices start at the selected "from" time
        parent.summary.toTimeArray = Array(array!!.size - parent.summary.fromTimeIndex) { "" }
        // copyOfRange keeps indices fromTimeIndex through size-1; with six times and index 2,
        // toTimeArray holds four entries, the chosen one included.
        parent.summary.toTimeArray = Arrays.copyOfRange(array, parent.summary.fromTimeIndex, array!!.size)
        try{
            val txt_time_to = parent.summary.findViewById(R.id.pickUpToTime) as TextView
            // Picking a new start resets the end label to the last remaining slot.
            txt_time_to.setText(parent.summary.toTimeArray[parent.summary.toTimeArray.size - 1])
        }
        catch (e:Exception) {

        }
        di.dismiss()
        parent.summary.setDeliveryTxtMsg()
    }
}
