package google.android.goshoppilibrary.locationclass;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding off the main thread. The result goes to the caller's Handler as a Message:
 * what 1 with the address text under "fAdd" and the postal code under "zipOrPostBox", or what 0
 * when no address was found.
 */
public class LocationAddress {
    private static final String TAG = "LocationAddress";

    public static void getAddressFromLocation(final double latitude, final double longitude,
                                              final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String result = null;
                String postCode = "";
                try {
                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        // The address lines joined with ", ", e.g. "12 Main St, Deira, Dubai".
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            if (i > 0)
                                sb.append(", ");
                            sb.append(address.getAddressLine(i));
                        }
                        result = sb.toString();
                        // A missing postal code arrives as the text "null", which the handler
                        // skips.
                        postCode = String.valueOf(address.getPostalCode());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Unable to connect to Geocoder", e);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "Invalid latitude or longitude", e);
                } finally {
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    if (result != null && !result.isEmpty()) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("fAdd", result);
                        bundle.putString("zipOrPostBox", postCode);
                        message.setData(bundle);
                    } else {
                        message.what = 0;
                    }
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }
}
