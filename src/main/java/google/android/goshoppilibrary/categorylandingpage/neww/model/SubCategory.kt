package google.android.goshoppilibrary.categorylandingpage.neww.model

/**
 * Being a data class, equality and hashing compare all three fields.
 */
data class SubCategory(
    var subcategory_id: String,
    var subcategory_name: String,
    var subcategory_image: String
)
