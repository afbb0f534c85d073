/*
 * Lists the stores that carry the product chosen in search results at the selected location.
 * onCreate binds the views, writes the current address into the header and builds a Retrofit
 * client. getProductResponse then posts the product id from SearchAdapter together with location
 * and key values from ApplicationHolder. A successful reply is stored in the static
 * productListBuilder, names the product, reports the store count and fills the ListView through
 * ProductListAdapter. onDestroy cancels a call that is still pending.
 */
package google.android.goshoppilibrary.productDesription;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.Searchrsults.SearchAdapter;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.util.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ProductListActivity extends AppCompatActivity {
    TextView selectedLocationTextView, productTextView, productAvailableTextView;
    ImageView backView, searchView, back_product_list;
    Call<ProductListBuilder> productListBuilderCall;
    Retrofit productRetroService;
    ListingService productListService;
    ProductListAdapter productListAdapter;
    ListView productListView;
    /**
     * Static, so the latest successful reply stays readable from other classes after the response,
     * and it outlives this activity.
     */
    public static ProductListBuilder productListBuilder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        selectedLocationTextView = (TextView)findViewById(R.id.selected_location_text);
        selectedLocationTextView.setText(ApplicationHolder.currentLocationAddress);
        productTextView = (TextView)findViewById(R.id.product_text);
        productAvailableTextView = (TextView)findViewById(R.id.product_text_label);
        productListView = (ListView)findViewById(R.id.search_product_listview);

        // The service must be created before getProductResponse, which builds its call from
        // productListService.
        productRetroService = new Retrofit.Builder()
                .baseUrl("https://api.store.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        productListService = productRetroService.create(ListingService.class);
        back_product_list = (ImageView)findViewById(R.id.back_product_list);
        back_product_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Called last, so every view the callback writes to has already been bound.
        getProductResponse();
    }

    /**
     * Every input is read from statics when the request is sent, so the search selection and
     * location must already be set.
     */
    void getProductResponse(){
        String productId = SearchAdapter.productid;
        String locationId = ApplicationHolder.selectedLocationId;
        String locationType = ApplicationHolder.selectedLocationType;
        String clientKey = ApplicationHolder.client_key;
        String userKey = ApplicationHolder.user_id;

        // The call is kept in a field so onDestroy can cancel it.
        productListBuilderCall = productListService.setPostParamProdData(productId, locationId, locationType, clientKey, userKey);
        productListBuilderCall.enqueue(new Callback<ProductListBuilder>() {
            @Override
            public void onResponse(Call<ProductListBuilder> call, Response<ProductListBuilder> response) {
                // Non-2xx replies show a message to the user.
                if (response.isSuccessful()){
                    productListBuilder = response.body();
                    // A false status means no stores came back for this product and location.
                    if (productListBuilder.isResponseStatus()){
                        productTextView.setText(productListBuilder.getProductsData().getProductName());
                        // The count is the length of the store array; for example, three stores
                        // give "Milk available in 3store(s) at " followed by the current address.
                        int availableStore = productListBuilder.getProductsData().getStoreList().length;
                        productAvailableTextView.setText(productTextView.getText() + " available in " + String.valueOf(availableStore) + "store(s) at " + ApplicationHolder.currentLocationAddress);
                        // The adapter receives the whole reply and reads the store list from it.
                        productListAdapter = new ProductListAdapter(ProductListActivity.this, productListBuilder);
                        productListView.setAdapter(productListAdapter);
                    }else {
                        Toast.makeText(ProductListActivity.this, "No locations found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ProductListActivity.this, "Could not load stores", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ProductListBuilder> call, Throwable t) {
                // Failures are logged and, unless the call was cancelled, shown to the user.
                System.out.println("onFailure");
                Log.e("OnFailure", String.valueOf(t.getMessage()), t);
                // Cancelling in onDestroy makes Retrofit report onFailure with isCanceled true, so
                // returning here keeps the toast from showing for a screen that is closing.
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(ProductListActivity.this, "Could not load stores", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The call is null only when onCreate did not get as far as building it.
        if (productListBuilderCall != null) {
            productListBuilderCall.cancel();
        }
        super.onDestroy();
    }
}
