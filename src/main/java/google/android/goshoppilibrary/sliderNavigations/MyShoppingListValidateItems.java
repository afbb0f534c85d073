/*
 * Sends the favourite product ids, received as a single string extra, to the product status
 * endpoint for the selected store. The reply body or failure message is only written to the log.
 * The screen colours its header and proceed button, shows a progress bar, and closes with a slide
 * animation on back.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyShoppingListValidateItems extends AppCompatActivity {

    ProgressBar progressBar;
    String productIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shopping_list_validate_items);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Without the extra, productIds stays null and is still passed to the request.
        if (getIntent().hasExtra("productIds")){
            productIds = getIntent().getStringExtra("productIds");
        }

        findViewById(R.id.headerLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader));
        findViewById(R.id.proceedToShopping).setBackgroundColor(Color.parseColor(AppColors.pageHeader));

        validateItems();
    }

    private void validateItems() {

        // Gson turns the reply into a JsonObject with no fixed model class.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.shopstore.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ListingService listingService = retrofit.create(ListingService.class);

        // Uses the client key and ApplicationHolder.selectedStoreId, the same store whose cart
        // count the shopping list shows.
        listingService.getProductStatus(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, productIds)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response != null && response.body() != null) {
                            Log.d("On Response", response.body().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d("On Failure", String.valueOf(t.getLocalizedMessage()));
                    }
                });
    }

    private void showProgress() {
        // isShown checks the view and its parents, so this makes the bar visible only when it is
        // not already on screen.
        if (!progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.animate();
        }
    }

    private void dismissProgress() {
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
            progressBar.clearAnimation();
        }
    }

    /**
     * Takes a View so it matches the method form that a layout's android:onClick attribute calls.
     */
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Replaces the default closing transition with the platform's slide animations.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
