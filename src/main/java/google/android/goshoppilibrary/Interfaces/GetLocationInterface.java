/*
 * Callback receiving locations as a list of string-to-string HashMaps.
 */
package google.android.goshoppilibrary.Interfaces;

import java.util.HashMap;
import java.util.List;

public interface GetLocationInterface {
    void getlocationfromserver(List<HashMap<String, String>> locations);
}
