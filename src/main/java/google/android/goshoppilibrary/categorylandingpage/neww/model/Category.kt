/*
 * Data class, so equality compares id, name, image and the sub-category list.
 */
package google.android.goshoppilibrary.categorylandingpage.neww.model

data class Category(

    var category_id: String,
    var category_name: String,
    var category_image: String,

    var sub_categories: ArrayList<SubCategory>,

    )
