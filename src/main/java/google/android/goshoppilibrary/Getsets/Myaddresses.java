package google.android.goshoppilibrary.Getsets;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One saved delivery address. Gson reads it from the server's address objects and writes it to
 * and from the "addressKey" preference and the "addressList" extra, so each field is named after
 * its JSON key; only the longitude differs, because "long" is a Java keyword. GetAddressAsync
 * fills it through the setters instead. Values are text and null when their key is absent.
 */
public class Myaddresses {
    private String address_id;
    private String title;
    private String first_name;
    private String last_name;
    private String flat_no;
    private String building_name;
    private String address;
    private String city_id;
    private String city_name;
    private String location_id;
    private String location_name;
    private String zipcode;
    private String country_code;
    private String number;
    private String email;
    private String lat;

    /**
     * Stored under the JSON key "long".
     */
    @SerializedName("long")
    private String longi;

    /**
     * The delivery slots the server returned with the saved address (for example "avail_dates"),
     * kept as raw JSON. Null until set; readers check has() before get().
     */
    public JsonObject delivery_slots;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getFlat_no() {
        return flat_no;
    }

    public void setFlat_no(String flat_no) {
        this.flat_no = flat_no;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }
}
