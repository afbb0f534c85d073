package google.android.goshoppilibrary.Getsets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Address reply model. The profile screen only declares a field of this type and reads none of
 * its members, so the class carries no properties; unknown keys are skipped if it is ever parsed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Myaddressgetset {
}
