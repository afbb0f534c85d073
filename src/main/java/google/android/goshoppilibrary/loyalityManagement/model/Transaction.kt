/*
 * Holds one loyalty transaction as raw strings and derives its display from transaction_type: an
 * exact, case-sensitive "Credit" gets a minus sign and a dark red ARGB color, and any other value
 * gets a plus sign and a green RGB color.
 */
package google.android.goshoppilibrary.loyalityManagement.model

class Transaction(val loyalty_type: String, val loyalty_type_title: String, var loyalty_points: String, val loyalty_amount: String, val transaction_date: String, val transaction_type: String, val order_num: String, val merchant_id: String, val merchant_name: String) {


    fun gettextvalue(): String {
        var value = ""
        when (transaction_type) {
            "Credit" -> {
                // For example, loyalty_points "50" on a Credit gives "-50 Points".
                value = "-$loyalty_points Points"
            }
            else -> value = "+$loyalty_points Points"
        }
        return value
    }

    fun gettextColor(): String {
        var value = ""
        when (transaction_type){
            "Credit" -> {
                value = "#FFAC0000"
            }
            else -> value = "#207c25"

        }
        return value
    }
}
