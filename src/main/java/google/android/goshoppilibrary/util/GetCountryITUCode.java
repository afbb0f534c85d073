/*
 * Maps the network's ISO country code from TelephonyManager to a dialing code by scanning
 * R.array.CountryCodes, returning "" when no entry matches.
 */
package google.android.goshoppilibrary.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import google.android.goshoppilibrary.R;

public class GetCountryITUCode {

    public String getCountryCode(Context context) {
        String countryCode = "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String countryID = manager.getNetworkCountryIso().toUpperCase();

        // Each entry is "<dialing code>,<ISO country code>"
        String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);

        for (int i = 0; i < countryCodes.length; i++) {
            String[] parts = countryCodes[i].split(",");

            // The comparison ignores case, e.g. network "gb" becomes "GB" and matches an entry
            // ending ",gb"; the first match wins and its dialing part is returned untrimmed.
            if (parts[1].trim().toLowerCase().equalsIgnoreCase(countryID.trim())) {
                countryCode = parts[0];
                break;
            }
        }

        return countryCode;
    }

}
