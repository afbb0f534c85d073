/*
 * Sets the end-time label to the chosen "to" time. Only the label changes, since no index or other
 * OrderSummary field is stored here.
 */
package google.android.goshoppilibrary.Order

import android.content.DialogInterface
import android.widget.TextView

import google.android.goshoppilibrary.R

internal class ToTimeDialogListener(val parent:ToTimeClickListener) : DialogInterface.OnClickListener{
    override fun onClick(di:DialogInterface,idx:Int)
    {
        val txt_time_to=parent.summary.findViewById(R.id.pickUpToTime) as TextView
        txt_time_to.text=parent.summary.toTimeArray[idx]
        di.dismiss()
    }
}
