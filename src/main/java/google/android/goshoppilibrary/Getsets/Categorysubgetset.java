package google.android.goshoppilibrary.Getsets;

/**
 * One subcategory as GetCategoriesAsync and GetSubCategoriesAsync build it from the server reply.
 */
public class Categorysubgetset {

    private String subcategory_id, subcategory_name, subcategory_image;

    public void setSubcategory_id(String subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public void setSubcategory_name(String subcategory_name) {
        this.subcategory_name = subcategory_name;
    }

    public void setSubcategory_image(String subcategory_image) {
        this.subcategory_image = subcategory_image;
    }
}
