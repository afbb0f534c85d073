package google.android.goshoppilibrary.locationclass;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson model of the services/getLocationBySearch reply (ListingService.setPostParams): the
 * places whose names match the search key, or status false with an error text. Unknown keys are
 * skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationBySearchRespBuilder {

    @JsonProperty("status")
    boolean status;

    @JsonProperty("error")
    String errorResponse;

    @JsonProperty("data")
    LocationList[] locationLists;

    public boolean isStatus() {
        return status;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public LocationList[] getLocationLists() {
        return locationLists;
    }

    /**
     * One place. location_type tells a city ("1") from a location inside a city ("2"); the
     * store search sends id and type together.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LocationList {

        @JsonProperty("location_id")
        String locationId;

        @JsonProperty("location_name")
        String locationName;

        @JsonProperty("location_type")
        String locationType;

        @JsonProperty("city_name")
        String cityName;

        public String getLocationId() {
            return locationId;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getLocationType() {
            return locationType;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
