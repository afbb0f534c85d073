package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of services/getLocationByText: the places (cities or locations) whose names match the
 * typed text, or status false with an error text. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class getLocationByTextGetSet {

    @JsonProperty("status")
    public boolean status;

    @JsonProperty("error")
    public String errorResponse;

    @JsonProperty("data")
    public LocationData[] locationData;

    public boolean isStatus() {
        return status;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public LocationData[] getLocationData() {
        return locationData;
    }

    /**
     * One matching place; location_type tells a city from a location inside a city.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LocationData {

        @JsonProperty("location_name")
        public String location_name;

        @JsonProperty("location_id")
        public String location_id;

        @JsonProperty("location_type")
        public String location_type;

        @JsonProperty("country_code")
        public String country_code;

        @JsonProperty("city_name")
        public String city_name;

        public String getLocation_name() {
            return location_name;
        }

        public String getLocation_id() {
            return location_id;
        }

        public String getLocation_type() {
            return location_type;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
