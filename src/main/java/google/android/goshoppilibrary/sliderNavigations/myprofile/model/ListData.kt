/*
 * A selectable option with an id, an untyped value and a checked flag.
 */
package google.android.goshoppilibrary.sliderNavigations.myprofile.model

class ListData {
    var value: Any? = null
    var id: String? = null
    var isChecked = false
    var value_other: String? = null
}
