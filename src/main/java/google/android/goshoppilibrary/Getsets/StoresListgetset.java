/*
 * A mutable bean of store details: text values, an int favourite flag, two lists of string maps
 * and a working-days map, each filled through its setter. City, country code, coordinates, email,
 * about text, timings and the minimum delivery text have setters but no getters here, so they can
 * be set and serialized but not read back through this class. Java serialization throws
 * NotSerializableException if any non-transient field holds a value whose class is not
 * Serializable, so the lists and maps put in here must be serializable too, CustomHashMap
 * included.
 */
package google.android.goshoppilibrary.Getsets;

import google.android.goshoppilibrary.landingpage.CustomHashMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One store as getStoreDetails describes it. Serializable, as it travels in the "store" extra.
 */
public class StoresListgetset implements Serializable {
    /**
     * Every text field is null until its setter is called; none of the setters checks or trims its
     * value.
     */
    private String store_id;
    private String store_name;
    private String store_logo;
    private String store_location;
    private String store_city;
    private String store_countrycode;
    private String store_lat;
    private String store_long;
    private String store_email;
    private String store_phone1;
    private String store_phone2;
    private String store_about;
    private String store_currency;
    /**
     * Amounts, durations and charges here are kept as the text they were set with, so parse them
     * before doing arithmetic or comparisons.
     */
    private String min_order_amt;
    private String min_del_duration;
    private String store_timings;
    private String imm_delivery_duration;
    private String imm_duration_unit;
    private String min_delivery_text;
    private String loyalty_type_flag;
    private String default_delivery_charge;
    private String mobile_logo;
    private String store_min_delivery_charge;
    /**
     * An int, unlike the text fields, so it is 0 rather than null when never set.
     */
    private int favorite_store;
    /**
     * Declared with HashMap elements so the stored lists hold a map class that is Serializable;
     * the getters hand the same lists out with the element type widened to Map.
     */
    private List<HashMap<String, String>> bannersmapList, payOptionsList;
    /**
     * Null until setWorkingDays is called; the getter returns this same map object, not a copy.
     */
    private CustomHashMap<String, Object> workingDays;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_location() {
        return store_location;
    }

    public void setStore_location(String store_location) {
        this.store_location = store_location;
    }

    public void setStore_city(String store_city) {
        this.store_city = store_city;
    }

    public void setStore_countrycode(String store_countrycode) {
        this.store_countrycode = store_countrycode;
    }

    public void setStore_lat(String store_lat) {
        this.store_lat = store_lat;
    }

    public void setStore_long(String store_long) {
        this.store_long = store_long;
    }

    public void setStore_email(String store_email) {
        this.store_email = store_email;
    }

    public String getStore_phone1() {
        return store_phone1;
    }

    public void setStore_phone1(String store_phone1) {
        this.store_phone1 = store_phone1;
    }

    public String getStore_phone2() {
        return store_phone2;
    }

    public void setStore_phone2(String store_phone2) {
        this.store_phone2 = store_phone2;
    }

    public void setStore_about(String store_about) {
        this.store_about = store_about;
    }

    public String getStore_currency() {
        return store_currency;
    }

    public void setStore_currency(String store_currency) {
        this.store_currency = store_currency;
    }

    public String getMin_order_amt() {
        return min_order_amt;
    }

    public void setMin_order_amt(String min_order_amt) {
        this.min_order_amt = min_order_amt;
    }

    public String getMin_del_duration() {
        return min_del_duration;
    }

    public void setMin_del_duration(String min_del_duration) {
        this.min_del_duration = min_del_duration;
    }

    public void setStore_timings(String store_timings) {
        this.store_timings = store_timings;
    }

    public String getImm_delivery_duration() {
        return imm_delivery_duration;
    }

    public void setImm_delivery_duration(String imm_delivery_duration) {
        this.imm_delivery_duration = imm_delivery_duration;
    }

    public String getImm_duration_unit() {
        return imm_duration_unit;
    }

    public void setImm_duration_unit(String imm_duration_unit) {
        this.imm_duration_unit = imm_duration_unit;
    }

    public void setMin_delivery_text(String min_delivery_text) {
        this.min_delivery_text = min_delivery_text;
    }

    public String getLoyalty_type_flag() {
        return loyalty_type_flag;
    }

    public void setLoyalty_type_flag(String loyalty_type_flag) {
        this.loyalty_type_flag = loyalty_type_flag;
    }

    public String getDefault_delivery_charge() {
        return default_delivery_charge;
    }

    public void setDefault_delivery_charge(String default_delivery_charge) {
        this.default_delivery_charge = default_delivery_charge;
    }

    public String getMobile_logo() {
        return mobile_logo;
    }

    public void setMobile_logo(String mobile_logo) {
        this.mobile_logo = mobile_logo;
    }

    public String getStore_min_delivery_charge() {
        return store_min_delivery_charge;
    }

    public void setStore_min_delivery_charge(String store_min_delivery_charge) {
        this.store_min_delivery_charge = store_min_delivery_charge;
    }

    public int getFavorite_store() {
        return favorite_store;
    }

    public void setFavorite_store(int favorite_store) {
        this.favorite_store = favorite_store;
    }

    /**
     * The raw List cast only changes the compile-time type and returns the same list object, so
     * callers see and can change the list this object holds; null is returned if the setter was
     * never called.
     */
    public List<Map<String, String>> getBannersmapList() {
        return (List) bannersmapList;
    }

    /**
     * Accepts null and stores the list as given; the getter then returns that same reference.
     */
    public void setBannersmapList(List<HashMap<String, String>> bannersmapList) {
        this.bannersmapList = bannersmapList;
    }

    /**
     * Same cast as getBannersmapList: the stored list itself, typed with Map elements.
     */
    public List<Map<String, String>> getPayOptionsList() {
        return (List) payOptionsList;
    }

    public void setPayOptionsList(List<HashMap<String, String>> payOptionsList) {
        this.payOptionsList = payOptionsList;
    }

    public CustomHashMap<String, Object> getWorkingDays() {
        return workingDays;
    }

    /**
     * Stores the map as given, so a later change to it by the caller is seen here and is
     * serialized with this object.
     */
    public void setWorkingDays(CustomHashMap<String, Object> workingDays) {
        this.workingDays = workingDays;
    }
}
