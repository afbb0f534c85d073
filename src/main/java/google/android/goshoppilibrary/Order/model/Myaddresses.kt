/*
 * Holds one address record as plain string fields, each defaulting to empty, plus optional
 * delivery slot data given as a list of available dates, each with its own list of slot strings.
 */
package google.android.goshoppilibrary.Order.model

import java.util.ArrayList

class Myaddresses {
    var address_id =""
    var title =""
    var first_name =""
    var last_name =""
    var flat_no =""
    var building_name =""
    var address =""
    var city_id =""
    var city_name =""
    var location_id =""
    var location_name =""
    var zipcode =""
    var country_code =""
    var number =""
    var email =""
    var lat =""
    var longi =""
    var address_type =""
    /**
     * Null until set, so callers must handle an address that has no slot data.
     */
    var delivery_slots: DeliverySlots? = null

    class DeliverySlots {
        val delivery_dur = ""
        val avail_dates = ArrayList<AvailDates>()
    }

    class AvailDates {
        val date =""
        val start_time =""
        var today = 0
            private set
        val slots = ArrayList<String>()
    }
}
