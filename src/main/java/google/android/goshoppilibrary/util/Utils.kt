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

    /**
     * Formats an amount for display: "135.5" gives "135.50" with twoDecimals, "136" without.
     * Text that is not a number is returned unchanged.
     */
    fun formatAmount(amount: String, twoDecimals: Boolean): String {
        val value = amount.trim().toDoubleOrNull() ?: return amount
        return if (twoDecimals) String.format(Locale.US, "%.2f", value) else String.format(Locale.US, "%.0f", value)
    }
}
