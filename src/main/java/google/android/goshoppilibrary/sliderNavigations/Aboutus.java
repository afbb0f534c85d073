/*
 * Shows the About Us page. onCreate inflates the layout, tints the header with
 * AppColors.pageHeader, sets up the WebView and the back button, and then creates a CMSAsync with
 * this activity as its GetCMSInterface. When getCMSfromserver receives the CMS entry list, it
 * loads the details of the first entry whose type is "3" into the WebView.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import google.android.goshoppilibrary.Datafromserver.CMSAsync;
import google.android.goshoppilibrary.Getsets.CMSgetset;
import google.android.goshoppilibrary.Interfaces.GetCMSInterface;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;

import java.util.List;

public class Aboutus extends SuperCompatActivity implements View.OnClickListener, GetCMSInterface {

    WebView webView;
    List<CMSgetset.CMSData> cmsDataList;
    List<CMSgetset.CMSData> cmsAboutUsDataList;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // Color.parseColor throws IllegalArgumentException unless pageHeader is a valid color
        // string such as "#RRGGBB".
        findViewById(R.id.headerLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader));
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient() {
        });
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        new CMSAsync(this);
    }

    @Override
    public void getCMSfromserver(List<CMSgetset.CMSData> cmsDataList) {

        // Any exception raised inside, for example from a null list or a null type, is swallowed
        // and the page is left unchanged.
        try {

            this.cmsDataList = cmsDataList;

            this.cmsAboutUsDataList = this.cmsDataList;

            // CMS type "3" holds the About Us page
            for (int i = 0; i < cmsDataList.size(); i++) {

                if (cmsDataList.get(i).getCms_type().equalsIgnoreCase("3")) {

                    // Loaded as raw HTML with no base URL. Only the first matching entry is used,
                    // and if no entry matches, the WebView stays blank.
                    webView.loadDataWithBaseURL(null, cmsDataList.get(i).getCms_details(), "text/html", "UTF-8", null);
                    return;
                }
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

}
