/*
 * Models one add-on profile field: a label, type codes, three observable values bound to the UI,
 * and a list of options with checked flags. input_type_edittext maps field_type to an Android
 * input type. getSelectedItems marks the options whose id appears in customer_data as checked.
 * getValuesForCheckBox then returns the ids of the checked options as a JSON array of integers.
 */
package google.android.goshoppilibrary.sliderNavigations.myprofile.model

import android.text.InputType
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import google.android.goshoppilibrary.util.LogsUtils
import java.util.ArrayList
import org.json.JSONArray

class AddonFields {
    var no_of_chars: String? = null
    var label: String? = null
    var currency_flag: String? = null
    var field_id: String? = null
    var field_value: ObservableField<String> = ObservableField()
    var field_value1: ObservableField<String> = ObservableField()
    var field_value2: ObservableField<String> = ObservableField()
    var field_value_id: String? = null


    var field_type: Int? = null
    var field_data_type: Int? = null
    var fixed_field_type: Int? = null
    var value_defalut: String? = null
    var decimal_places: String? = null
    var interval_allowed: Int? = null
    var first_selection_field = true
    var first_selection_field1 = true
    var data: ArrayList<ListData> = ArrayList()
    var customer_data: JsonArray = JsonArray()



    // Evaluated on each read, so it follows the field_type filled in after construction
    val input_type_edittext: Int get() = when (field_type) {
        // Code 1 and any unlisted value, null included, give sentence-capitalised text; 3 and 4
        // both give date-time.
        1 -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        2 -> InputType.TYPE_CLASS_NUMBER
        3 -> InputType.TYPE_CLASS_DATETIME
        4 -> InputType.TYPE_CLASS_DATETIME
        else -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    }



    fun getValuesForCheckBox(): JSONArray {
        val list = ArrayList<Int>()
        data.filter { it.isChecked }.forEach {
            // Each checked option needs a non-null numeric id: a null id throws at !!, and "12"
            // becomes 12.
            list.add(it.id!!.toInt())
            LogsUtils.makeLogE("getValuesForCheckBox", ">>" + it.value)
        }
        LogsUtils.makeLogE("getValuesForCheckBox", ">>" + TextUtils.join(",", list))
        return JSONArray(list)

    }

    fun getSelectedItems(): ArrayList<ListData> {
        val listType = object : TypeToken<ArrayList<ListData>>() {}.type
        val selecteddata = Gson().fromJson<ArrayList<ListData>>(customer_data.toString(), listType)
        // This loop only sets flags to true. For example, customer_data [{id:"3"}] over options
        // "2" and "3" checks only "3" and leaves "2" as it was.
        selecteddata.forEach {
            this.data.forEach { it1 ->
                if (it.id.equals(it1.id)) {
                    it1.isChecked = true
                }
            }
        }
        return this.data
    }

    fun getCustomerdata(): JSONArray {
        return JSONArray(customer_data.toString())
    }

}
