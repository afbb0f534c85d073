/*
 * Holds a status flag, a code and a category list; equality is by reference.
 */
package google.android.goshoppilibrary.categorylandingpage.neww.model

class CategoryModel(
    var status: Boolean,
    var code: Int,
    var data: ArrayList<Category>,

    )
