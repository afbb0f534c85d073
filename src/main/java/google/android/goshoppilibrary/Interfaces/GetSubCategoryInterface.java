/*
 * Callback receiving a list of Categorysubgetset objects through getsubcatfromserver.
 */
package google.android.goshoppilibrary.Interfaces;

import google.android.goshoppilibrary.Getsets.Categorysubgetset;

import java.util.List;

public interface GetSubCategoryInterface {
    void getsubcatfromserver(List<Categorysubgetset> subcats);
}
