/*
 * Keeps the dashboard's selected date as an observable string for data binding; it reads "Today"
 * once init has stored a context. selectDate opens a date picker on the current day, rebuilds the
 * picked day as text, parses it back to a Date, and shows either "Today" or a "dd MMM yyyy" form.
 * init must run before selectDate, because the dialog needs the context and the callback writes
 * selected_date.
 */
package google.android.goshoppilibrary.loyalityManagement.viewModel

import android.app.DatePickerDialog
import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.DatePicker
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar

class DashBoardViewModel : ViewModel() {
    /**
     * Created in init; a read before init throws, because the property is lateinit.
     */
    lateinit var selected_date: ObservableField<String>
    var context: Context? = null

    fun init(_context: Context) {
        context = _context
        selected_date = ObservableField()
        this.selected_date.set("Today")
    }


    fun selectDate() {
        val mCalendat = GregorianCalendar()
        val current_date = System.currentTimeMillis()
        mCalendat.timeInMillis = current_date
        val mDateSet = DatePickerDialog(context, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(picker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // The pattern pads to at least two digits, so day 5 becomes "05".
                val df = DecimalFormat("##00")
                val day = df.format(dayOfMonth.toLong())
                // DatePicker months count from zero, so March arrives as 2 and is written as "03",
                // which matches the MM in the parse pattern below.
                val month = df.format((monthOfYear + 1).toLong())
                val date = day.plus(" ").plus(month).plus(" ").plus(year)
                val df1 = SimpleDateFormat("dd MM yyyy")
                val d_date = df1.parse(date)
                if (DateUtils.isToday(d_date.time)) {
                    selected_date.set("Today")

                } else
                    selected_date.set(SimpleDateFormat("dd MMM yyyy").format(d_date))

            }
        }, mCalendat[GregorianCalendar.YEAR],
            mCalendat[GregorianCalendar.MONTH],
            mCalendat[GregorianCalendar.DAY_OF_MONTH]
        )
        // Caps the picker at the present moment, so no future day can be picked.
        mDateSet.datePicker.maxDate = Date().time
        mDateSet.show()
    }

    fun onClicked(view: View) {

    }
}
