/*
 * Lets Room store the list and Variant fields of ProductData as JSON text. Each pair of
 * TypeConverter methods turns one Kotlin type into a Gson string and back again. A fresh Gson
 * instance is made on every call.
 */
package google.android.goshoppilibrary.LocalDB

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import google.android.goshoppilibrary.categorylandingpage.neww.model.Specification
import google.android.goshoppilibrary.categorylandingpage.neww.model.Variant
import java.lang.reflect.Type
import java.util.ArrayList

class Converter {

    @TypeConverter
    fun listToJson(value: ArrayList<String>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToList(value: String): ArrayList<String>? {
        // The anonymous TypeToken subclass captures the full generic type, which a plain class
        // literal loses to erasure, so Gson knows the element type.
        val listType: Type = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun stringToVariantList(data: String?): ArrayList<Variant> {
        val listType: Type = object : TypeToken<ArrayList<Variant>>() {}.type
        // Without the element type, Gson would fill the list with LinkedTreeMap objects instead of
        // Variant instances.
        return Gson().fromJson(data, listType)
    }


    @TypeConverter
    fun variantListToString(someObjects: ArrayList<Variant>): String {
        return Gson().toJson(someObjects)
    }


    @TypeConverter
    fun stringToSpecList(data: String?): ArrayList<Specification> {
        val listType: Type = object : TypeToken<ArrayList<Specification>>() {}.type
        return Gson().fromJson(data, listType)
    }

    @TypeConverter
    fun specListToString(someObjects: ArrayList<Specification>): String {
        return Gson().toJson(someObjects)
    }

    @TypeConverter
    fun stringToVariant(data: String?): Variant {
        val listType: Type = object : TypeToken<Variant>() {}.type
        return Gson().fromJson<Variant>(data, listType)
    }

    @TypeConverter
    fun variantToString(someObjects: Variant): String {
        return Gson().toJson(someObjects)
    }
}
