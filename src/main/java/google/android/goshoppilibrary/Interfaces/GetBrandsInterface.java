/*
 * Callback receiving brands as a list of string-to-string HashMaps.
 */
package google.android.goshoppilibrary.Interfaces;

import java.util.HashMap;
import java.util.List;

public interface GetBrandsInterface {
    void getbrandsfromserver(List<HashMap<String, String>> brands);
}
