/*
 * Callback whose single method delivers a GetStoresgetset object together with a
 * SimpleRecyclerAdapter instance in the same call.
 */
package google.android.goshoppilibrary.Interfaces;

import google.android.goshoppilibrary.Getsets.GetStoresgetset;
import google.android.goshoppilibrary.landingpage.SimpleRecyclerAdapter;

public interface GetStoresInterface {
    void getstoresfromserver(GetStoresgetset getStoresgetset, SimpleRecyclerAdapter simpleRecyclerAdapter);
}
