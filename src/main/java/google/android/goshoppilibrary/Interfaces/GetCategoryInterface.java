/*
 * Callback receiving a list of Categorygetset objects through getcatfromserver.
 */
package google.android.goshoppilibrary.Interfaces;

import google.android.goshoppilibrary.Getsets.Categorygetset;

import java.util.List;

public interface GetCategoryInterface {
    void getcatfromserver(List<Categorygetset> categorygetsetArrayList);
}
