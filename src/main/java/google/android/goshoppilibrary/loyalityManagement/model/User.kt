/*
 * Holds a customer's loyalty profile, with nullable fields left null until set, and turns its
 * selectable attributes into spinner descriptors. Each of gender, nationality, occupation, city
 * and location has a raw source list, a held AddonFields and a derived ListData list. Its
 * get*SpinnerDetails method copies the current name and id into the held AddonFields and attaches
 * the derived list. The source lists must be filled before those methods are called, or the
 * options come back empty.
 */
package google.android.goshoppilibrary.loyalityManagement.model

import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.ListData
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.UserFields

class User {

    var customer_first_name: String? = null
    var customer_last_name: String? = null
    var customer_email: String? = null
    var qrcode_img: String? = null
    var loyalty_membership_id: String? = null
    var loyalty_membership_name: String? = null
    var loyalty_membership_image: String? = null
    var loyalty_type_flag: String? = null
    var loyalty_points: Double? = null
    var loyalty_points_value: Double? = null
    var customer_mobile: String? = null
    var customer_id: String? = null
    var gender_id: String? = null
    var nationality_id: String? = null
    var occupation_id: String? = null
    var city_id: String? = null
    var location_id: String? = null
    var gender: String? = null
    var nationality: String? = null
    var occupation: String? = null
    var city_name: String? = null
    var location_name: String? = null
    var dob: String? = null
    var initial_points: String? = null
    var additional_field: ArrayList<AddonFields>? = null

    /**
     * Source lists start empty rather than null, so each derived list getter below yields an empty
     * list instead of failing when nothing was loaded.
     */
    var genders: ArrayList<UserFields.Gender> = ArrayList()
    var occupations: ArrayList<UserFields.Occupations> = ArrayList()
    var nationalities: ArrayList<UserFields.Nationalities> = ArrayList()
    var cities: ArrayList<UserFields.Cities> = ArrayList()
    var locations: ArrayList<UserFields.Locatons> = ArrayList()

    /**
     * One AddonFields per attribute lives as long as the User, so each get*SpinnerDetails call
     * mutates and returns that same object, and earlier callers holding it see the update.
     */
    var addonFields_genders: AddonFields = AddonFields()
    var addonFields_occupations: AddonFields = AddonFields()
    var addonFields_nationalities: AddonFields =  AddonFields()
    var addonFields_cities: AddonFields =  AddonFields()
    var addonFields_locations: AddonFields =  AddonFields()

    /**
     * Sets the shown value from gender and the selected id from gender_id, which may be null, then
     * attaches a newly built option list; the other four spinner methods follow the same steps
     * with their own fields.
     */
    fun getGenderSpinnerDetails(): AddonFields {
        addonFields_genders.field_value.set(gender)
        addonFields_genders.field_value_id = gender_id
        addonFields_genders.data = gendersList
        return addonFields_genders
    }

    fun getNationalitySpinnerDetails(): AddonFields {
        addonFields_nationalities.field_value.set(nationality)
        addonFields_nationalities.field_value_id = nationality_id
        addonFields_nationalities.data = nationalityList
        return addonFields_nationalities
    }

    fun getOccupationSpinnerDetails(): AddonFields {
        addonFields_occupations.field_value.set(occupation)
        addonFields_occupations.field_value_id = occupation_id
        addonFields_occupations.data = occupationList
        return addonFields_occupations
    }

    fun getCitySpinnerDetails(): AddonFields {
        addonFields_cities.field_value.set(city_name)
        addonFields_cities.field_value_id = city_id
        addonFields_cities.data = cityList
        return addonFields_cities
    }

    /**
     * Same steps as the others; assigning data before field_value_id here changes nothing, since
     * neither depends on the other.
     */
    fun getLocationSpinnerDetails(): AddonFields {
        addonFields_locations.field_value.set(location_name)
        addonFields_locations.data = locationList
        addonFields_locations.field_value_id=location_id
        return addonFields_locations
    }

    /**
     * Recomputed on every read: each Gender becomes a ListData with id and value copied across, in
     * source order, so two gender entries give a two-item list and an empty genders list gives an
     * empty one.
     */
    val gendersList: ArrayList<ListData>
        get() {
            val data: ArrayList<ListData> = ArrayList()

            for (g in genders) {
                val gData = ListData()
                gData.id = g.gender_id

                gData.value = g.gender_name
                data.add(gData)
            }


            return data
        }
    val occupationList: ArrayList<ListData>
        get() {
            val data: ArrayList<ListData> = ArrayList()

            for (occ in occupations) {
                val occData = ListData()
                occData.id = occ.occupation_id

                occData.value = occ.occupation_title
                data.add(occData)
            }


            return data
        }
    val nationalityList: ArrayList<ListData>
        get() {
            val data: ArrayList<ListData> = ArrayList()

            for (nat in nationalities) {
                val occData = ListData()
                occData.id = nat.nationality_id

                occData.value = nat.nationality_title
                data.add(occData)
            }


            return data
        }
    val cityList: ArrayList<ListData>
        get() {
            val data: ArrayList<ListData> = ArrayList()

            for (city in cities) {
                val cityData = ListData()
                cityData.id = city.city_id

                cityData.value = city.city_name
                data.add(cityData)
            }


            return data
        }
    /**
     * Unlike the other four lists, each location entry also carries its pincode in value_other, so
     * location options hold three values rather than two.
     */
    val locationList: ArrayList<ListData>
        get() {
            val data: ArrayList<ListData> = ArrayList()

            for (location in locations) {
                val locationData = ListData()
                locationData.id = location.location_id

                locationData.value = location.location_name
                locationData.value_other=location.pincode
                data.add(locationData)
            }


            return data
        }
}
