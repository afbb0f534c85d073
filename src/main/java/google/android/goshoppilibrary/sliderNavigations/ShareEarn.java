/*
 * Shows the user's stored referral code and lets them send an invite containing it through any app
 * that accepts plain text. onCreate wires both buttons to this activity as the single click
 * listener and fills the code view. onClick reads the code back from that view when it builds the
 * message.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;

public class ShareEarn extends SuperCompatActivity implements View.OnClickListener {

    ImageView back;
    TextView share_code;
    Button share_invite;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_earn);
        back = findViewById(R.id.back);
        share_invite = findViewById(R.id.share_invite);
        share_invite.setOnClickListener(ShareEarn.this);
        back.setOnClickListener(ShareEarn.this);

        sharedpreferences = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);
        share_code = findViewById(R.id.share_code);
        // A missing key yields the empty string, so the view is blank when no code has been saved.
        share_code.setText(sharedpreferences.getString("referral_code", ""));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.share_invite) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The code is taken from the text view, not from preferences, so the message carries
            // exactly what the screen shows.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out GoShoppi and get 20 AED for your shopping. Use my referal code for registration: " + share_code.getText().toString() +" \n\n One stop online shop for daily needs: \n For Android https://goo.gl/XFVB2q \n For iOS https://goo.gl/vAv4Xy");
            sendIntent.setType("text/plain");
            // Wrapping the intent in a chooser makes the system show the app picker each time.
            startActivity(Intent.createChooser(sendIntent, "GoShoppi"));

        }
    }
}
