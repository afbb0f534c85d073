/*
 * Shows the referral image whose URL arrives in the "referral_image" extra, with a placeholder
 * while it loads, and opens SearchCurrentLocation when the start button is tapped.
 */
package google.android.goshoppilibrary.userauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.locationclass.SearchCurrentLocation;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;

public class WalletCreditActivity extends SuperCompatActivity {
    ImageView creditWalletImg;
    Button startShoppingBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wallet_credit);

        // Null when the launching intent carries no such extra.
        String referralImage = getIntent().getStringExtra("referral_image");

        creditWalletImg = (ImageView) findViewById(R.id.credit_wallet_img);
        // An exception thrown while starting the load is swallowed, so the screen still opens.
        try {
            Picasso.get().load(referralImage).placeholder(R.drawable.no_image).into(creditWalletImg);
        } catch (Exception e) {

        }
        startShoppingBtn = (Button) findViewById(R.id.start_shopping_btn);
        startShoppingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletCreditActivity.this, SearchCurrentLocation.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finishing removes this screen, so Back from the location search does not return
                // to it.
                finish();
            }
        });
    }
}
