/*
 * A write-only holder: callers fill the three text values and the subcategory list through
 * setters, and the class offers no getters to read them back.
 */
package google.android.goshoppilibrary.Getsets;

import java.util.List;

/**
 * One category as GetCategoriesAsync builds it from the getCategory reply, with its
 * subcategories.
 */
public class Categorygetset {

    private String category_id, category_name, category_image;
    private List<Categorysubgetset> categorysubgetset;

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through here.
     */
    public void setCategorysubgetset(List<Categorysubgetset> categorysubgetset) {
        this.categorysubgetset = categorysubgetset;
    }
}
