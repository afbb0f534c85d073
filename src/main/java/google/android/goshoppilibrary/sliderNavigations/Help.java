/*
 * Shows help questions in an expandable list. It fetches them over Retrofit once, when the screen
 * is created, and the enqueued callback attaches a HelpAdapter built from the response on the main
 * thread. The back icon is the only click handled.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import google.android.goshoppilibrary.Getsets.GetHelpgetset;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class Help extends SuperCompatActivity implements View.OnClickListener {
    ImageView back;
    ExpandableListView help_list;
    Retrofit retrofit;
    ListingService listingService;
    Call<GetHelpgetset> helpgetsetCall;
    HelpAdapter helpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        help_list = (ExpandableListView) findViewById(R.id.help_list);


        // Responses are turned into GetHelpgetset objects through the Jackson converter.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.storefront.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        listingService = retrofit.create(ListingService.class);
        // Sends the shared client key and the fixed argument "1"; enqueue runs the request off the
        // main thread.
        helpgetsetCall = listingService.getHelp(ApplicationHolder.client_key, "1");

        helpgetsetCall.enqueue(new Callback<GetHelpgetset>() {
            @Override
            public void onResponse(Call<GetHelpgetset> call, Response<GetHelpgetset> response) {
                System.out.println("Response status code: " + response.code());
                // The list is filled only for an HTTP success whose body reports a true status. A
                // false status shows a short toast instead.
                if (response.isSuccessful()) {
                    GetHelpgetset helpgetset = response.body();
                    if (helpgetset.isStatus()) {

                        helpAdapter = new HelpAdapter(Help.this, help_list, helpgetset);
                        help_list.setAdapter(helpAdapter);

                    } else {
                        Toast.makeText(Help.this, "No questions found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetHelpgetset> call, Throwable t) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // The back icon behaves like the system back button.
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }
}
