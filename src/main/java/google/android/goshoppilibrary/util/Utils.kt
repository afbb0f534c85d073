package google.android.goshoppilibrary.util

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Small number and size helpers shared by the Java and Kotlin screens (Java calls them through
 * Utils.INSTANCE).
 */
object Utils {

    /** Converts dp to whole pixels for the device's screen density, e.g. 10dp at 3.0 gives 30. */
    fun dpToPx(context: Context, dp: Int): Int {
        return Math.round(dp * context.resources.displayMetrics.density)
    }

    /** Rounds half up to the given number of decimals, e.g. round(27.455, 2) gives 27.46. */
    fun round(value: Double, places: Int): Double {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toDouble()
    }

    /** Formats an amount with two decimals, e.g. "135.5" gives "135.50"; other text stays as is. */
    fun formatAmount(amount: String, twoDecimals: Boolean): String {
        val value = amount.trim().toDoubleOrNull() ?: return amount
        return String.format(Locale.US, "%.2f", value)
    }
}
