/*
 * Holds one location's id and name, filled by Gson from matching JSON keys.
 */
package google.android.goshoppilibrary;

public class DeliveryLocation {

    public String location_id;
    public String location_name;
}
