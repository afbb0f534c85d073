/*
 * Wires up a navigation drawer from views already in the given activity. It fills in the user's
 * name and mobile number from ApplicationHolder, attaches a Slider_baseadapter to the drawer list,
 * and sets up the about, rate and share buttons. Each button first closes the drawer through
 * SuperCompatActivity and swallows any exception, such as no app being able to open the intent.
 * The name and number views and the adapter are static, so the latest Slider replaces those of
 * earlier ones.
 */
package google.android.goshoppilibrary.landingpage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.sliderNavigations.Aboutus;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.util.Locale;

public class Slider {
    private ListView slider_listView;
    static Slider_baseadapter sliderAdapter;
    private Activity activity;
    /**
     * Static, so they point to the views of the last activity that built a Slider.
     */
    static TextView userName, mobileNumber;

    /**
     * The activity must contain the drawer views, and the button actions also need it to be a
     * SuperCompatActivity.
     */
    public Slider(final Activity act) {

        this.activity = act;
        Button shareButton = (Button) act.findViewById(R.id.shareButton);

        Button rateButton = (Button) act.findViewById(R.id.rateButton);

        Button aboutButton = (Button) act.findViewById(R.id.aboutButton);

        userName = (TextView) act.findViewById(R.id.firstName);
        mobileNumber = (TextView) act.findViewById(R.id.mobileNumber);


        slider_listView = (ListView) act.findViewById(R.id.slider_listView);
        sliderAdapter = new Slider_baseadapter(act);
        slider_listView.setAdapter(sliderAdapter);


        userName.setText(ApplicationHolder.first_name);
        // Joins a plus sign, the country code and the number, e.g. 1 and 5550100 give "+15550100".
        mobileNumber.setText("+" + ApplicationHolder.country_code + ApplicationHolder.registeredMobileNumber);

        // With no stored number the mobile line is hidden. An empty number shows a guest greeting
        // and also hides the line. Otherwise the name and number are both shown.
        if (ApplicationHolder.registeredMobileNumber != null) {
            if (ApplicationHolder.registeredMobileNumber.length() == 0) {

                userName.setText("Hi Guest");
                mobileNumber.setVisibility(View.GONE);

            } else {
                userName.setText(ApplicationHolder.first_name);
                mobileNumber.setVisibility(View.VISIBLE);
            }
        } else {
            mobileNumber.setVisibility(View.GONE);
        }

        act.findViewById(R.id.aboutButton)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            ((SuperCompatActivity) act).closedrawer();
                            // The About screen starts 500 ms after the drawer close is requested,
                            // on a Handler bound to the click's thread.
                            new Handler()
                                    .postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            Intent aboutus = new Intent(
                                                    Slider.this.activity,
                                                    Aboutus.class);
                                            act.startActivity(aboutus);
                                        }
                                    }, 500);
                        } catch (Exception ex) {
                        }

                    }
                });

        act.findViewById(R.id.rateButton)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {

                            ((SuperCompatActivity) act).closedrawer();

                            // Opens this package's Play Store details page with a view intent.
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    String.format(Locale.US, "https://play.google.com/store/apps/details?id=%s", act.getPackageName()))
                            );
                            act.startActivity(rateIntent);

                        } catch (Exception ex) {
                        }

                    }
                });

        act.findViewById(R.id.shareButton)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {

                            ((SuperCompatActivity) act).closedrawer();
                            // Shares plain text made of the selected store's name followed by the
                            // app's store page, through a chooser titled Share.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT,
                                    String.format(Locale.US, "%s \n\nhttps://play.google.com/store/apps/details?id=%s",
                                            ApplicationHolder.selectedStoreName, act.getPackageName()));
                            intent.setType("text/plain");
                            act.startActivity(Intent.createChooser(intent, "Share"));
                        } catch (Exception ex) {
                        }
                    }
                });

    }

}
