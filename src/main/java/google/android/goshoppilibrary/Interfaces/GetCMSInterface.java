/*
 * Callback receiving a list of CMSgetset.CMSData entries via getCMSfromserver.
 */
package google.android.goshoppilibrary.Interfaces;

import google.android.goshoppilibrary.Getsets.CMSgetset;

import java.util.List;

public interface GetCMSInterface {
    void getCMSfromserver(List<CMSgetset.CMSData> data);
}
