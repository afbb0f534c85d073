/*
 * Callback type whose single method hands the implementer a list of Myaddresses objects.
 */
package google.android.goshoppilibrary.Interfaces;

import google.android.goshoppilibrary.Getsets.Myaddresses;

import java.util.List;

public interface GetAddInterface {
    void AddaddressesfromServer(List<Myaddresses> addresses);
}
