/*
 * Runs a search screen whose behavior depends on the caller's "class_name" extra. For the store
 * landing screen, each typed key starts an AsyncTask. The task POSTs the key with a location id
 * and type, parses the JSON "data" array into row maps and shows them through a SearchAdapter. For
 * any other caller, each key calls the Retrofit productInStore service for
 * ApplicationHolder.selectedStoreId one page at a time, appends results to lstProductsData and
 * shows them through a Storediscounts_baseadapter; scrolling to the end asks for the next page
 * while fewer than the reported total have loaded. The header cart count and amount live in
 * per-store maps in ApplicationHolder, refreshed in onResume and changed through cartUpDate and
 * cartAmountUpdate.
 */
package google.android.goshoppilibrary.Searchrsults;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.eventbus.GlobalBus;
import google.android.goshoppilibrary.events.Events;
import google.android.goshoppilibrary.locationclass.LocationBySearchRespBuilder;
import google.android.goshoppilibrary.locationclass.SearchLocation;
import google.android.goshoppilibrary.locationclass.SearchLocationsAdapter;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;
import google.android.goshoppilibrary.storeproperties.Storediscounts_baseadapter;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.LogsUtils;
import google.android.goshoppilibrary.util.NewJSONParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class Searchactivity extends SuperCompatActivity implements View.OnClickListener {
    /**
     * JSON keys read from the search response; the value under "code" becomes the status string
     * compared with "200" and "501".
     */
    static final String TAG_data = "data";
    static final String TAG_status = "status";
    static final String TAG_code = "code";
    /**
     * Static, so it outlives the activity and can be read from other classes; each SearchService
     * run that gets code 200 overwrites it with that response's "data" array.
     */
    public static JSONArray searchJsonData;
    static final String TAG_type = "type";
    /**
     * Set first in initializeUi and read by the scroll pager, the hint choice, the text watcher
     * and both branches of onResume.
     */
    String className;
    // store
    static final String TAG_store_id = "store_id";
    /**
     * Key names for the store fields of a search item, used both to read the JSON item and to
     * label the row map.
     */
    static final String TAG_store_phone1 = "store_phone1";
    static final String TAG_store_phone2 = "store_phone2";
    static final String TAG_store_name = "store_name";
    static final String TAG_store_email = "store_email";
    static final String TAG_store_logo = "store_logo";
    static final String TAG_store_location = "store_location";
    static final String TAG_min_order_amt = "min_order_amt";
    static final String TAG_currency_title = "currency_title";
    static final String TAG_min_del_duration = "min_del_duration";
    // product
    static final String TAG_product_id = "product_id";
    /**
     * Key names for product items; "product_images" is read as an array, and only its first entry
     * is kept under that same key in the row map.
     */
    static final String TAG_product_name = "product_name";
    static final String TAG_product_logo = "product_images";
    public JSONObject jsonObj;
    /**
     * Header block around the cart count, shown only while the selected store's count is non-zero.
     */
    public LinearLayout cart_display_inflate;
    ImageView back;
    EditText searchEdit;

    TextView cartCountTV, cartAmtTV;
    FrameLayout carticon;

    SearchAdapter searchAdapter;
    /**
     * searchKey is rewritten on every edit and read later by the pager and by SearchService;
     * storeid is set only by the sticky bus event.
     */
    String searchKey = "", storeid = "" ;
    /**
     * Starts as an empty list rather than null so onPostExecute can test its size even before any
     * search has succeeded.
     */
    ArrayList<HashMap<String, String>> dataList_store = new ArrayList<HashMap<String, String>>();
    /**
     * Stays null until a SearchService run reaches code 200.
     */
    ArrayList<HashMap<String, String>> dataList_product;
    /**
     * Latest landing-screen task, kept so the next edit can cancel it before it posts results.
     */
    SearchService searchServiceAsync;
    private LocationBySearchRespBuilder.LocationList[] locationList;
    private ListView search_listview, lproduct;
    /**
     * The layout must be set before initializeUi, which looks up every view by id.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchactivity);
        initializeUi();
    }
    /**
     * Binds views and listeners, builds the Retrofit service and sets the hint. Any exception is
     * printed and setup stops there, leaving the screen with whatever was bound before it.
     */
    private void initializeUi() {
        try {
            // Every later branch compares className. SelectLocationScreen sends no "class_name": its
            // search is the one for stores and products at the location, as on the landing screen.
            className = getIntent().hasExtra("class_name") ? getIntent().getStringExtra("class_name") : "StoreLandingScreen";
            // Color.parseColor throws IllegalArgumentException on a malformed color string, and
            // the outer catch then skips the rest of the setup.
            findViewById(R.id.headerLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader));
            // Header Cart
            cartCountTV = (TextView) findViewById(R.id.cart_count_tv);
            cartCountTV.setTextColor(Color.parseColor(AppColors.cartBG));
            cartAmtTV = (TextView) findViewById(R.id.cart_amt_tv);
            cart_display_inflate = (LinearLayout) findViewById(R.id.cart_display_inflate);

            carticon = (FrameLayout) findViewById(R.id.carticon);
            carticon.setOnClickListener(this);
            back = (ImageView) findViewById(R.id.back);
            back.setOnClickListener(this);
            search_listview = (ListView) findViewById(R.id.search_listview);
            search_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    try {
                        // load the next page once the end of the list is visible
                        if(firstVisibleItem+visibleItemCount == totalItemCount && totalItemCount!=0)
                        {
                            // Paging applies only to the product path. onScroll keeps firing while
                            // the end of the list is visible, so flag_loading stops a second
                            // request from going out while one is in flight.
                            if(flag_loading == false && !className.equals("StoreLandingScreen"))
                            {
                                // Example with pages of 20 and a total of 45: after pages 1 and 2
                                // the list holds 40 < 45, so page 3 is requested. After it, 45 is
                                // not < 45, and no more requests go out.
                                if (lstProductsData.size() < totalSearchProducts) {
                                    // Set before the call so that scroll events arriving before
                                    // the reply see it.
                                    flag_loading = true;
                                    getResponseGetProducts(searchKey);

                                }
                            }
                        }
                    }catch (Exception e){e.printStackTrace();}
                }


            });
            searchEdit = (EditText) findViewById(R.id.search_edit);
            // Focus plus SOFT_INPUT_STATE_VISIBLE opens the keyboard as soon as the screen
            // appears.
            searchEdit.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            // storeProductRetrofit
            storesProductRetro = new Retrofit.Builder()
                    .baseUrl("https://www.storefront.example/")
                    .addConverterFactory(JacksonConverterFactory.create())//JacksonConverterFactory
                    .build();
            // Created once here and reused for every page request.
            storeProdListService = storesProductRetro.create(ListingService.class);
            // searchHint
            if (className.equalsIgnoreCase("StoreIndividual")
                    || className.equalsIgnoreCase("Shopbycategory")
                    || className.equalsIgnoreCase("CategoryLandingScreen")){
                searchEdit.setHint("Search for ProductData");
            }else if (className.equals("StoreLandingScreen")){
                searchEdit.setHint("Search for Products or Stores");
            }
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Only the landing-screen path cancels here. A cancelled AsyncTask gets
                    // onCancelled instead of onPostExecute, so an older key's result never
                    // replaces the list.
                    if (!className.equals("StoreIndividual")
                            && className.equals("StoreLandingScreen")) {
                        if (searchServiceAsync != null) {
                            searchServiceAsync.cancel(true);
                        }
                    }
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    // The landing screen's search lists stores and products (SearchService).
                    // Elsewhere each non-empty key starts over: a fresh list, no adapter and page
                    // 1. The next response then counts as a first page and builds a new adapter.
                    searchKey = searchEdit.getText().toString();
                    // Each non-empty key on the landing path starts a new task, and
                    // beforeTextChanged has already cancelled the previous one.
                    if (searchKey.length() > 0 && className.equals("StoreLandingScreen")) {
                        searchServiceAsync = new SearchService();
                        // The endpoint is built from ApplicationHolder and reaches doInBackground
                        // as params[0].
                        searchServiceAsync.execute(ApplicationHolder.baseUrl + ApplicationHolder.getSearchData);
                    } else if (searchKey.length() > 0) {
                        // Cancelling makes Retrofit call onFailure rather than onResponse for the
                        // pending call, so an older key's page is not appended to the fresh list.
                        if (storeProductsRespBuilderCall != null) {
                            storeProductsRespBuilderCall.cancel();
                        }
                        lstProductsData = new ArrayList<>();
                        search_listview.setAdapter(null);
                        // Reset here because onResponse increments pagging after every successful
                        // reply.
                        pagging = 1;
                        getResponseGetProducts(searchKey);
                    } else {
                        // Emptying the box clears results only on the landing path; on the product
                        // path the last products stay on screen.
                        if (!className.equals("StoreIndividual")
                                && className.equals("StoreLandingScreen")){
                            if (dataList_store != null){
                                dataList_store.clear();
                                if (dataList_product != null) dataList_product.clear();
                            }
                            if (searchAdapter != null) {
                                // Redraws the current adapter after the row lists have been
                                // cleared in place.
                                searchAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // Closes the screen without starting anything new.
            super.finish();
        } else if (id == R.id.edit_location) {
            startActivity(new Intent(Searchactivity.this, SearchLocation.class));
        } else if (id == R.id.carticon) {
            Intent it33 = new Intent(Searchactivity.this, MyCart.class);
            // The no-animation flag together with overridePendingTransition(0, 0) opens the cart
            // without a transition.
            it33.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(it33);
            overridePendingTransition(0, 0);
        }
    }
    /**
     * Because the subscription is sticky, a SI2SA_Message posted before onStart registers is still
     * delivered on the main thread once registration happens. The id is stored with a leading
     * space.
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(Events.SI2SA_Message message){
        storeid = " "+message.getMessage();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Deliveries happen only between onStart and onStop, and each new registration replays the
        // latest sticky message.
        GlobalBus.getBus().register(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs after initializeUi, so className is set. The landing branch touches the header
            // only when a store is selected.
            if (!className.equals("StoreLandingScreen")) {
                // cartCount
                if ((ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId))
                        && (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != 0)) {
                    cart_display_inflate.setVisibility(View.VISIBLE);
                    cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
                } else {
                    cart_display_inflate.setVisibility(View.GONE);
                    if (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != null)
                        cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
                    else
                        cartCountTV.setText("0");
                }
                // Coming back from the cart rebuilds the adapter over a copy of the products in
                // the most recent page response, storeProductsData, rather than the accumulated
                // lstProductsData.
                if (ApplicationHolder.myCartBackPressed) {
                    if (storeProductsData != null) {
                        ArrayList<StoreProductsRespBuilder.StoreProductsRespData.ProductsList> tempStoeProdsLst =
                                new ArrayList<>(Arrays.asList(storeProductsData.getStoreProductsRespData().getProductsLists()));
                        storeDiscountBaseAdapter = new Storediscounts_baseadapter(this, "discountcategory", tempStoeProdsLst);
                        search_listview.setAdapter(storeDiscountBaseAdapter);
                    }
                }
            } else {
                // cartCount
                if (ApplicationHolder.selectedStoreId != null) {
                    if ((ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId))
                            && (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != 0)) {
                        cart_display_inflate.setVisibility(View.VISIBLE);
                        cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
                    } else {
                        cart_display_inflate.setVisibility(View.GONE);
                        if (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != null)
                            cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
                        else
                            cartCountTV.setText("0");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the register call in onStart, so the activity never stays registered after
        // it stops.
        GlobalBus.getBus().unregister(this);
    }
    // SearchAsyncTask
    public class SearchService extends AsyncTask {
        String status = "";
        JSONObject reader;
        String data = "";
        String errorRespMsg = "";
        ArrayList<HashMap<String, String>> storeRows;
        ArrayList<HashMap<String, String>> productRows;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Object doInBackground(Object... params) {
            // A location chosen in SearchLocationsAdapter wins. Otherwise the current user's saved
            // location id is read from shared preferences, "" when none was saved, and the type is
            // fixed at "2".
            String loc_id, loc_type;
            try {
                if ((SearchLocationsAdapter.selectedCountryLoc) != null) {
                    loc_id = SearchLocationsAdapter.selectedCountryLoc.getLocationId();
                    loc_type = SearchLocationsAdapter.selectedCountryLoc.getLocationType();
                } else {
                    SharedPreferences preferences = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);
                    loc_id = preferences.getString(ApplicationHolder.user_id + "_location_id", "");
                    loc_type = "2";
                }
                // Form fields for NewJSONParser.makeHttpRequest. searchKey is the activity field,
                // read when the task runs.
                HashMap<String, String> requestPost = new HashMap<>();
                requestPost.put("search_key", searchKey.toString());
                requestPost.put("location_id", loc_id);
                requestPost.put("location_type", loc_type);
                requestPost.put("client_key", ApplicationHolder.client_key);
                reader = NewJSONParser.makeHttpRequest(getApplicationContext(), String.valueOf(params[0]), "POST", requestPost);
                // A null reply sets errorRespMsg to "Yes" and skips parsing; otherwise the reply's
                // "code" becomes status and the flag is "No".
                if (reader != null) {
                    status = reader.getString(TAG_code).toString();
                    errorRespMsg = "No";
                } else {
                    errorRespMsg = "Yes";
                }
                if (errorRespMsg.equalsIgnoreCase("No")) {
                    try {
                        // Only code 200 builds rows. For any other code or failure storeRows stays
                        // null, which onPostExecute uses to keep the previous lists.
                        if (status.equals("200")) {
                            try {
                                storeRows = new ArrayList<HashMap<String, String>>();
                                productRows = new ArrayList<HashMap<String, String>>();
                                searchJsonData = reader.getJSONArray(TAG_data);

                                for (int i = 0; i < searchJsonData.length(); i++) {
                                    JSONObject obj = searchJsonData.getJSONObject(i);
                                    // Each item's "type" decides its shape: "1" is a store with
                                    // its listing fields, "2" a product with id, name and first
                                    // image; any other value is skipped.
                                    String store = obj.getString(TAG_type);
                                    if (store.equals("1")) {
                                        String type = obj.getString(TAG_type);
                                        String store_id = obj.getString(TAG_store_id);
                                        String store_name = obj.getString(TAG_store_name);
                                        String store_logo = obj.getString(TAG_store_logo);
                                        String store_location = obj.getString(TAG_store_location);
                                        String min_order_amt = obj.getString(TAG_min_order_amt);
                                        String currency_title = obj.getString(TAG_currency_title);
                                        String min_del_duration = obj.getString(TAG_min_del_duration);

                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put(TAG_type, type);
                                        map.put(TAG_store_id, store_id);
                                        map.put(TAG_store_logo, store_logo);
                                        map.put(TAG_store_name, store_name);
                                        map.put(TAG_store_location, store_location);
                                        map.put(TAG_min_order_amt, min_order_amt);
                                        map.put(TAG_currency_title, currency_title);
                                        map.put(TAG_min_del_duration, min_del_duration);
                                        storeRows.add(map);
                                    }
                                    if (store.equals("2")) {
                                        String product = obj.getString(TAG_type);
                                        String product_id = obj.getString(TAG_product_id);
                                        String product_name = obj.getString(TAG_product_name);
                                        JSONArray products_logo = obj.getJSONArray(TAG_product_logo);
                                        // getString(0) throws JSONException when the image array
                                        // is empty. The catch below then ends the loop, and
                                        // storeRows keeps the rows added before that item.
                                        String product_logo = products_logo.getString(0);
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put(TAG_type, product);
                                        map.put(TAG_product_id, product_id);
                                        map.put(TAG_product_logo, product_logo);
                                        map.put(TAG_product_name, product_name);
                                        // Product rows go into the same list as store rows, in
                                        // response order, and each row carries its own type value.
                                        storeRows.add(map);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (status.equals("501")) {
                            String status1 = reader.getString(TAG_status);
                            status = reader.getString(TAG_code);
                            String error = reader.getString("error");
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                // Any failure in the request or in reading the code marks errorRespMsg "Yes". The
                // task still returns normally, so onPostExecute runs.
                errorRespMsg = "Yes";
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Lists are replaced only after a parsed 200 response; otherwise the previous results
            // stay.
            if (storeRows != null) {
                dataList_store = storeRows;
                dataList_product = productRows;
            }
            // Example: two stores and one product give three rows and a new SearchAdapter. An
            // empty data array gives no rows, and the list view keeps its current adapter.
            if (dataList_store.size() > 0) {
                searchAdapter = new SearchAdapter(Searchactivity.this, dataList_store);
                search_listview.setAdapter(searchAdapter);
            }
        }
    }
    ListingService storeProdListService;
    Retrofit storesProductRetro;
    /**
     * Latest successful page response; onResume rebuilds the list from it after the cart screen.
     */
    StoreProductsRespBuilder storeProductsData;
    Storediscounts_baseadapter storeDiscountBaseAdapter;
    static final String TAG_store_banners = "store_banners";
    static final String TAG_store_lang = "store_lang";
    static final String TAG_store_lat = "store_lat";
    static final String TAG_store_city = "store_city";
    static final String TAG_store_countrycode = "store_countrycode";
    static final String TAG_store_about = "store_about";
    static final String TAG_store_timings = "store_timings";

    final Map<String, String> params = new HashMap<>();
    /**
     * Holds every page for the current key and is replaced by a new list on each new key; a size
     * of 0 marks the next reply as a first page.
     */
    List<StoreProductsRespBuilder.StoreProductsRespData.ProductsList> lstProductsData = new ArrayList<>();
    /**
     * True from when a scroll-triggered page request goes out until its onResponse or onFailure.
     */
    boolean flag_loading = false;
    /**
     * Total reported by the server for the current key. It is 0 until the first success, so before
     * that the scroll pager never requests a page.
     */
    int totalSearchProducts = 0;
    /**
     * Next page number, sent as a string; starts at 1 and grows by one per successful reply.
     */
    int pagging = 1;
    /**
     * Kept so afterTextChanged can cancel the pending call when the key changes.
     */
    Call<StoreProductsRespBuilder> storeProductsRespBuilderCall;

    /**
     * Requests page pagging of the selected store's products matching searchkey. On Android,
     * Retrofit runs the callback on the main thread, so it can touch the list view directly.
     */
    void getResponseGetProducts(String searchkey) {
        LogsUtils.INSTANCE.makeLogE("Tag","selectedStoreId>>>>>>>>"+ApplicationHolder.selectedStoreId);
        LogsUtils.INSTANCE.makeLogE("Tag","_searchKey>>>>>>>>"+searchkey);
        LogsUtils.INSTANCE.makeLogE("Tag","pagging>>>>>>>>"+pagging);
        storeProductsRespBuilderCall = storeProdListService.productInStore(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, searchkey, String.valueOf(pagging));
        storeProductsRespBuilderCall.enqueue(new Callback<StoreProductsRespBuilder>() {
            @Override
            public void onResponse(Call<StoreProductsRespBuilder> call, Response<StoreProductsRespBuilder> response) {
                // Cleared before the success check, so a non-2xx reply also lets paging resume.
                flag_loading = false;
                if (response.isSuccessful()) {
                    LogsUtils.INSTANCE.makeLogE("Tag","response>>>>>>>>"+response.body().toString());
                    storeProductsData = response.body();
                    // Advanced on every successful HTTP reply, even when the body reports no
                    // products.
                    pagging++;
                    // Measured before appending. Example: page 1 with 20 items finds size 0 and
                    // sets a new adapter; page 2 finds size 20 and passes the 40-item list to
                    // updateProductList.
                    int lstProductsDataSize = lstProductsData.size();
                    boolean empty = false;
                    if (lstProductsDataSize == 0)
                        empty = true;

                    if (storeProductsData.isStoreProductStatus()) {
                        // getTotalProducts returns a string, parsed here into the bound the scroll
                        // pager compares against.
                        totalSearchProducts = Integer.parseInt(storeProductsData.getStoreProductsRespData().getTotalProducts());
                        StoreProductsRespBuilder.StoreProductsRespData.ProductsList[] tempStoeProdsLst =
                                storeProductsData.getStoreProductsRespData().getProductsLists();
                        for (StoreProductsRespBuilder.StoreProductsRespData.ProductsList tempData : tempStoeProdsLst) {
                            lstProductsData.add(tempData);
                        }
                        if (empty) {
                            storeDiscountBaseAdapter = new Storediscounts_baseadapter(Searchactivity.this, "discountcategory", lstProductsData);
                            search_listview.setAdapter(storeDiscountBaseAdapter);
                        } else {
                            storeDiscountBaseAdapter.updateProductList(Searchactivity.this, "discountcategory", lstProductsData);
                            storeDiscountBaseAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A false status empties the view and shows a toast, while lstProductsData
                        // keeps any earlier items.
                        search_listview.setAdapter(null);
                        Toast.makeText(Searchactivity.this, "No productData found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreProductsRespBuilder> call, Throwable t) {
                // Failures, including cancelled calls, only log and clear the flag. pagging is
                // unchanged, so the next scroll asks for the same page again.
                flag_loading = false;
                System.out.println("onFailure");
                System.out.println("OnFailure" + t.getMessage());
            }
        });
    }
    /**
     * Reads the count from the header text, not the map, adds one for "add" or subtracts one for
     * any other value, then stores it under the selected store and shows it. Example: header "2"
     * with "add" gives 3; with "remove" it gives 1. The header text must parse as an int.
     */
    public void cartUpDate(String upDate) {
        if (upDate.equals("add")) {
            ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) + 1);
        } else {
            ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) - 1);
        }
        cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
    }
    /**
     * For "plus", adds the amount to the stored total, or starts the total at the amount. Any
     * other value subtracts from the stored total, which must already exist. Example: a stored
     * 10.0 plus 2.5 becomes 12.5 and is shown as "12.5".
     */
    public void cartAmountUpdate(double amount, String upDate) {
        if (upDate.equals("plus")) {
            if (ApplicationHolder.cartAmountHash.containsKey(ApplicationHolder.selectedStoreId))
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) + amount);
            else
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, amount);
        } else {
            ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) - amount);
        }
        cartAmtTV.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
    }
}
