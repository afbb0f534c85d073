/*
 * Callback type whose implementer receives a list of Businesscatgetset objects via
 * businesscatfromserver.
 */
package google.android.goshoppilibrary.Interfaces;

import google.android.goshoppilibrary.Getsets.Businesscatgetset;

import java.util.List;

public interface BusinesscatInterface {

    void businesscatfromserver(List<Businesscatgetset> cat);
}
