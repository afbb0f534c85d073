package google.android.goshoppilibrary.locationclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import google.android.goshoppilibrary.Datafromserver.GetLocationByTextAsync;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;

/**
 * Asks for the user's area after sign-up (WalletCreditActivity). The typed text is looked up with
 * GetLocationByTextAsync, which keeps the first match as the current location and opens
 * StoreLandingScreen.
 */
public class SearchCurrentLocation extends SuperCompatActivity implements View.OnClickListener {

    ImageView back;
    EditText currentLocationEdit;
    Button findLocationButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_current_location);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        currentLocationEdit = (EditText) findViewById(R.id.current_location_edit);
        findLocationButton = (Button) findViewById(R.id.find_location_btn);
        findLocationButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.find_location_btn) {
            String locationText = currentLocationEdit.getText().toString().trim();
            if (locationText.isEmpty()) {
                Toast.makeText(this, getString(R.string.cls_enter_location), Toast.LENGTH_SHORT).show();
            } else if (checkInternet()) {
                hideKeyboard();
                // The task fills the field with the place found and moves on by itself.
                new GetLocationByTextAsync(this, locationText, currentLocationEdit);
            } else {
                Toast.makeText(this, getString(R.string.cls_no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
