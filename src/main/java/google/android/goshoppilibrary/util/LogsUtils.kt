/*
 * Error logging and short-toast helpers for Java and Kotlin callers.
 */
package google.android.goshoppilibrary.util

import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * Logging and toast helpers shared by the screens.
 */
object LogsUtils {

    @JvmStatic
    fun makeLogE(tag: String, message: String?) {
        // The template turns a null message into the text "null".
        Log.e(tag, "$message")
    }

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
