package google.android.goshoppilibrary.categorylandingpage.neww.model

import java.io.Serializable

/**
 * Being a data class, equality and hashing compare all three fields. It is Serializable so that
 * ProductsFragment can keep it in its arguments.
 */
data class SubCategory(
    var subcategory_id: String,
    var subcategory_name: String,
    var subcategory_image: String
) : Serializable
