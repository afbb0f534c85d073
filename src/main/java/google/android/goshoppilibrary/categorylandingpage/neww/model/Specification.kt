/*
 * Pairs a label with its data value, both exposed to Gson and Serializable.
 */
package google.android.goshoppilibrary.categorylandingpage.neww.model

import com.google.gson.annotations.Expose

import java.io.Serializable

data class Specification(@Expose val label: String, @Expose val data: String) : Serializable
