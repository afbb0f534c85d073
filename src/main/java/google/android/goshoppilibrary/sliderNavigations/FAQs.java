/*
 * Fetches the FAQ list from the server and shows it in an expandable list. onCreate wires the back
 * button, builds a Retrofit client with a Jackson converter, and enqueues the FAQ request with the
 * client key. If the response succeeds and its status is true, a FaqAdapter is created and
 * attached, and that adapter then manages expansion of the list. A false status or a failed call
 * shows a Toast instead.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import google.android.goshoppilibrary.Getsets.FAQgetset;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class FAQs extends SuperCompatActivity implements View.OnClickListener {

    ExpandableListView faq_list;
    FaqAdapter FaqsAdapter;
    ImageView back;
    Retrofit retrofit;
    ListingService listingService;
    Call<FAQgetset> faQgetsetCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);


        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        faq_list = (ExpandableListView) findViewById(R.id.faq_list);

        // Retrofit requires the base URL to end with '/', otherwise baseUrl throws.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shop.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        listingService = retrofit.create(ListingService.class);
        faQgetsetCall = listingService.setPostParamGetFAQs(ApplicationHolder.client_key, "1");
        // enqueue runs the request off the main thread. On Android, Retrofit delivers these
        // callbacks on the main thread, so views and Toasts can be touched directly.
        faQgetsetCall.enqueue(new Callback<FAQgetset>() {
            @Override
            public void onResponse(Call<FAQgetset> call, Response<FAQgetset> response) {
                System.out.println("Response status code: " + response.code());

                // A non-2xx response is only logged: no adapter is set and no message is shown.
                if (response.isSuccessful()) {
                    FAQgetset faQgetset = response.body();
                    boolean status = faQgetset.isStatus();
                    if (status) {
                        FaqsAdapter = new FaqAdapter(FAQs.this, faq_list, faQgetset);
                        faq_list.setAdapter(FaqsAdapter);
                    } else {
                        Toast.makeText(FAQs.this, "No questions found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FAQgetset> call, Throwable t) {
                System.out.println("onFailure");
                System.out.println("OnFailure" + t.getMessage());
                Toast.makeText(FAQs.this, "Could not load questions, please try again", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

}
