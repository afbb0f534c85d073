/*
 * Holds one filter category for the filter screen: a title plus two drawable resource ids, one for
 * the selected look and one for the unselected look.
 */
package google.android.goshoppilibrary.Filter;

public class Filiter_getset {

    private String filtercat_title;
    /**
     * Drawable resource ids; FiltercatAdapter shows the selected one only on the row whose
     * position equals its sel_pos.
     */
    private int filter_sel_image,filter_unsel_image;


    public int getFilter_unsel_image() {
        return filter_unsel_image;
    }

    public void setFilter_unsel_image(int filter_unsel_image) {
        this.filter_unsel_image = filter_unsel_image;
    }

    public String getFiltercat_title() {
        return filtercat_title;
    }

    public void setFiltercat_title(String filtercat_title) {
        this.filtercat_title = filtercat_title;
    }

    public int getFilter_sel_image() {
        return filter_sel_image;
    }

    public void setFilter_sel_image(int filter_sel_image) {
        this.filter_sel_image = filter_sel_image;
    }
}
