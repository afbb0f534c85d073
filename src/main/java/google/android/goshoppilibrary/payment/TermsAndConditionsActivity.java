/*
 * Shows the terms and conditions HTML, held in the static CMSAsync.temsAndCondition, in a WebView
 * on a screen without a title bar. The OK text view closes the screen.
 */
package google.android.goshoppilibrary.payment;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import google.android.goshoppilibrary.Datafromserver.CMSAsync;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;

public class TermsAndConditionsActivity extends SuperCompatActivity {

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because requesting a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.terms_and_conditions);
		
		final WebView wv_termsAndConditions = (WebView) findViewById(R.id.wv_termsAndConditions);
		wv_termsAndConditions.getSettings().setDefaultTextEncodingName("utf-8");
		// The HTML is passed as base64, so characters such as '#' or '%' in the markup are not
		// read as URL syntax by loadData.
		wv_termsAndConditions.loadData(Base64.encodeToString(CMSAsync.temsAndCondition.getBytes(),
				Base64.DEFAULT), "text/html; charset=utf-8", "base64");
		wv_termsAndConditions.reload();
		TextView btn_ok = findViewById(R.id.btn_ok);

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
	}
}
