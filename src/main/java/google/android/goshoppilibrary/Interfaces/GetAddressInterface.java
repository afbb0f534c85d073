/*
 * Callback with three methods: one delivers a Myaddresses list, one passes an address id string,
 * and onError takes no arguments.
 */
package google.android.goshoppilibrary.Interfaces;

import google.android.goshoppilibrary.Getsets.Myaddresses;

import java.util.List;

public interface GetAddressInterface {
    void AddaddressesfromServer(List<Myaddresses> addresses);
    void DeleteUserAddressfromServer(String idUserAddress);
    void onError();
}
