/*
 * Holds a city id and name plus its DeliveryLocation list, filled by Gson.
 */
package google.android.goshoppilibrary;

import java.util.ArrayList;

public class DeliveryCity {

    public String city_id;
    public String city_name;
    public ArrayList<DeliveryLocation> locations;
}
