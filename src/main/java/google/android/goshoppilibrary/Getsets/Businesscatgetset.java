/*
 * Plain holder for one business category: id, type name, cover image string, view type string and
 * a store count. It has no JSON annotations, so its values arrive only through the setters.
 */
package google.android.goshoppilibrary.Getsets;

public class Businesscatgetset {

    /**
     * All of these are strings, view_type included, so any comparison on them is a string
     * comparison.
     */
    private String business_type_id,business_type,cover_image,view_type;
    /**
     * A primitive int, so a count that was never set reads as 0.
     */
    private int  stores_count;

    public String getView_type() {
        return view_type;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }

    public String getBusiness_type_id() {
        return business_type_id;
    }

    public void setBusiness_type_id(String business_type_id) {
        this.business_type_id = business_type_id;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public int getStores_count() {
        return stores_count;
    }

    public void setStores_count(int stores_count) {
        this.stores_count = stores_count;
    }



}
