/*
 * Callback receiving cities as a list of string-to-string HashMaps.
 */
package google.android.goshoppilibrary.Interfaces;

import java.util.HashMap;
import java.util.List;

public interface GetCityInterface {
    void getcitiesfromserver(List<HashMap<String, String>> cities);
}
