/*
 * Groups the lookup lists a profile form offers: genders, occupations, nationalities, cities and
 * locations, each one a small holder class with an id and text, plus add-on fields. The nested
 * string fields start as empty strings and the lists start empty, except additional_fields, which
 * stays null until it is assigned.
 */
package google.android.goshoppilibrary.sliderNavigations.myprofile.model

import java.util.ArrayList

class UserFields {
    class Gender {
        var gender_id = ""
        var gender_name = ""
    }

    class Occupations {
        var occupation_id = ""
        var occupation_title = ""
    }

    class Nationalities {
        var nationality_id = ""
        var nationality_title = ""
    }

    class Cities {
        var city_id = ""
        var city_name = ""
    }

    class Locatons {
        var location_id = ""
        var location_name = ""
        var pincode = ""
        var pincode_search = ""
    }

    var gender = ArrayList<Gender>()
    var occupations = ArrayList<Occupations>()
    var nationalities = ArrayList<Nationalities>()
    var cities = ArrayList<Cities>()
    var locations = ArrayList<Locatons>()
    var additional_fields: ArrayList<AddonFields>? = null

}
