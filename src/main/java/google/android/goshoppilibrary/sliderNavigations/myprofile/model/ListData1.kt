/*
 * Same shape as ListData, except that its value is a list of strings.
 */
package google.android.goshoppilibrary.sliderNavigations.myprofile.model

import java.util.ArrayList

class ListData1 {
    var value: ArrayList<String>? = null
    var id: String? = null
    var isChecked = false
    var value_other: String? = null
}
