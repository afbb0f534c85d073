/*
 * Shows one store's screen: a header, the store logo, a sliding banner pager and a cart summary,
 * plus buttons that open the store's other screens. onCreate picks the data source from
 * ApplicationHolder.currentActivity, either the store picked on the landing list or a match in the
 * search results, and fills the static store fields, several ApplicationHolder values and the
 * banner list. CustomPagerAdapter reads that banner list, and a Handler-driven Runnable advances
 * the pager on a timer that touch events pause and restart. onResume restarts sliding and
 * refreshes the cart bar from the shared hashes, and onPause stops the sliding.
 */
package google.android.goshoppilibrary.storeproperties;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.Getsets.StoresListgetset;
import google.android.goshoppilibrary.Searchrsults.SearchAdapter;
import google.android.goshoppilibrary.Searchrsults.Searchactivity;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.eventbus.GlobalBus;
import google.android.goshoppilibrary.events.Events;
import google.android.goshoppilibrary.landingpage.SimpleRecyclerAdapter;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.viewpager.CirclePageIndicator;
import google.android.goshoppilibrary.viewpager.PageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves every button and tells them apart by view id.
 */
public class Storeindividual extends SuperCompatActivity implements View.OnClickListener {


    ImageView storeImage;
    ImageView search, back, shopByBrands, shopbyoffers, shopbycatdis, shopbycat, custompage_imageView;
    TextView cartCount, cartAmt, storeNameHeaderTxt;
    /**
     * Static, so it holds the id written by whichever loader ran last in any instance; the search
     * button posts it to the search screen.
     */
    public static String storeId;
    /**
     * Written by both loaders; minDelAmtStr holds the store's min_del_duration value, not an
     * amount.
     */
    public static String minOrderAmtStr, minDelAmtStr, storeLogo;
    LinearLayout cart_display_inflate, viewPagerLL;
    FrameLayout carticon;
    PageIndicator mIndicator;
    ViewPager mViewPager;
    CustomPagerAdapter mCustomPagerAdapter;
    /**
     * Each screen keeps the banners of its own store. Both loaders clear it before refilling.
     */
    private ArrayList<String> mResources = new ArrayList<>();
    /**
     * runnable() replaces this and animateViewPager as a pair; removeCallbacks only cancels a
     * Runnable by identity, so both fields must point to the chain that is currently posted.
     */
    private Handler handler;
    private Runnable animateViewPager;
    /**
     * Milliseconds between automatic page steps; the user-view delay is the longer first wait
     * after a finger lifts, 3500 ms instead of 3000.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 3000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 3500;
    /**
     * Checked at the start of each run; a drag sets it to true, and only the ACTION_UP branch in
     * the touch listener sets it back to false.
     */
    boolean stopSliding = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_storeindividual);
        storeImage = (ImageView) findViewById(R.id.store_product_image);
        search = (ImageView) findViewById(R.id.search);
        back = (ImageView) findViewById(R.id.back);
        shopByBrands = (ImageView) findViewById(R.id.shopbybrands);
        shopbyoffers = (ImageView) findViewById(R.id.shopbyoffers);
        shopbycatdis = (ImageView) findViewById(R.id.shopbycatdis);
        shopbycat = (ImageView) findViewById(R.id.shopbycat);
        cart_display_inflate = (LinearLayout) findViewById(R.id.cart_display_inflate);
        carticon = (FrameLayout) findViewById(R.id.carticon);
        carticon.setOnClickListener(this);
        cartAmt = findViewById(R.id.cart_amt_tv);
        cartCount = findViewById(R.id.cart_count_tv);
        // Color.parseColor throws IllegalArgumentException if AppColors.cartBG is not a colour
        // string it can parse.
        cartCount.setTextColor(Color.parseColor(AppColors.cartBG));

        shopByBrands.setOnClickListener(this);
        shopbyoffers.setOnClickListener(this);
        shopbycatdis.setOnClickListener(this);
        shopbycat.setOnClickListener(this);
        search.setOnClickListener(this);
        back.setOnClickListener(this);

        storeNameHeaderTxt = (TextView) findViewById(R.id.store_ind_header_txt);
        // The landing-screen name must match exactly, while the search name ignores case; any
        // other value loads nothing, so the banner list stays empty and the pager row is hidden in
        // onResume. Both loaders run before the adapter is built, so its first getCount already
        // sees the filled list.
        if (ApplicationHolder.currentActivity.equals("StoreLandingScreen")) {
            try {
                // A ParseException from the working-hours conversion ends the load early; hours
                // converted before the failure stay converted, and the header, logo and banners
                // are not set.
                getJsonDataFromHomeStore();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (ApplicationHolder.currentActivity.equalsIgnoreCase("Searchactivity")) {
            storeNameHeaderTxt.setText(SearchAdapter.storeOrProductName + " - " + ApplicationHolder.currentLocationAddress);
            ApplicationHolder.selectedStoreName = SearchAdapter.storeOrProductName;
            ApplicationHolder.storeCurrency = SearchAdapter.storeCurrency;
            // Builds the text as amount, a space, then currency, so an amount of 50 with currency
            // USD gives "50 USD".
            ApplicationHolder.storeMinOrderAmount = SearchAdapter.storeAmount + " " + ApplicationHolder.storeCurrency;
            ApplicationHolder.selectedStoreDuration = SearchAdapter.storeDuration;
            ApplicationHolder.selectedStoreLogo = SearchAdapter.storeLogo;
            try {
                // A JSONException from a missing key lands here, and the fields set before the
                // failing key keep their new values.
                getIndividualStoreData();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /*Set up the banner view pager and its indicator*/
        mCustomPagerAdapter = new CustomPagerAdapter(Storeindividual.this);
        viewPagerLL = (LinearLayout) findViewById(R.id.view_pager_ll);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // Both this and the indicator's listener only log the selected page.
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setOnPageChangeListener(new PageChangeListener());
        mIndicator.setViewPager(mViewPager);
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from taking over the swipe; returning false below still lets
                // the ViewPager handle the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // When the finger lifts, sliding restarts as a fresh chain: the first step
                        // comes 3500 ms later and each step after that comes 3000 ms apart.
                        if (mResources != null && mResources.size() != 0) {
                            // restart handler for view pager
                            stopSliding = false;
                            runnable(mResources.size());
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // stop handler if it's not null
                        if (handler != null && !stopSliding) {
                            stopSliding = true;
                            handler.removeCallbacks(animateViewPager);
                        }
                        break;

                }
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each call stops the sliding started before it, then creates a new Handler and Runnable, so
     * a tap on the pager restarts one chain instead of adding another. The runnable advances one
     * page every ANIM_VIEWPAGER_DELAY ms and reposts itself until stopSliding is set. On the last
     * page (index size - 1) it jumps back to 0 without a smooth scroll, so with 3 banners the
     * order is 0, 1, 2, 0.
     */
    public void runnable(final int size) {
        if (handler != null) {
            handler.removeCallbacks(animateViewPager);
        }
        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                if (!stopSliding) {
                    // With 3 banners, size - 1 is 2, so from page 2 the pager jumps straight to
                    // page 0 without animating.
                    if (mViewPager.getCurrentItem() == size - 1) {
                        mViewPager.setCurrentItem(0);
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }
                    // Each run posts the next one, which keeps the chain going; a run that sees
                    // stopSliding set posts nothing, and that ends the chain.
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }

    @Override
    public void onPause() {
        // Cancels the pending step so the pager does not change pages while the screen is hidden;
        // onResume starts a new chain.
        if (handler != null) {
            handler.removeCallbacks(animateViewPager);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ApplicationHolder.myCartBackPressed = false;
        // The cart bar is keyed by ApplicationHolder.selectedStoreId rather than this screen's
        // storeId. The containsKey check runs first, so get is only reached for a key that is
        // present.
        if (!ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId) || ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) == 0) {
            cart_display_inflate.setVisibility(View.GONE);
        }
        else {
            cart_display_inflate.setVisibility(View.VISIBLE);
            cartAmt.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
            cartCount.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        }
        // Re-setting the adapter and indicator makes the pager pick up this screen's banner list
        // before sliding restarts.
        if(mResources==null)
        {
            viewPagerLL.setVisibility(View.GONE);
        }
        else if (mResources != null && mResources.size() != 0) {
                viewPagerLL.setVisibility(View.VISIBLE);
                mViewPager.setAdapter(mCustomPagerAdapter);
                mIndicator.setViewPager(mViewPager);
                // Builds a fresh handler and Runnable before posting, so the first automatic step
                // comes 3000 ms after the screen resumes.
                runnable(mResources.size());
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        else
            {
                viewPagerLL.setVisibility(View.GONE);
            }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intent i;
        int id = v.getId();
        if (id == R.id.search) {
            /*Action when search button is clicked*/
            Events.SI2SA_Message message = new Events.SI2SA_Message(storeId);
            // A sticky post stays on the bus, so Searchactivity can still receive the store id if
            // it subscribes after this call; the class_name extra tells it which screen opened it.
            GlobalBus.getBus().postSticky(message);
            i = new Intent(this, Searchactivity.class);
            i.putExtra("class_name", getClass().getSimpleName());
            startActivity(i);

        } else if (id == R.id.shopbycat) {
            /*Action when shop by category button is clicked*/
            i = new Intent(this, Shopbycategory.class);
            startActivity(i);

        } else if (id == R.id.shopbycatdis) {
            /*Action when shop by category discount button is clicked*/
            i = new Intent(this, Storediscounts.class);
            startActivity(i);

        } else if (id == R.id.shopbyoffers) {
            /*Action when shop by offers button is clicked*/
            i = new Intent(this, GetHomeOffers.class);
            startActivity(i);

        } else if (id == R.id.shopbybrands) {
            /*Action when shop by brands button is clicked*/
            i = new Intent(this, Storeindivcart.class);
            String storeName = null, storeDuration = null, storeMinOrderAmount=null, storeLogo=null;
            // Reads the store details from the same source onCreate used; if currentActivity
            // matches neither name, all four extras are sent as null.
            if (ApplicationHolder.currentActivity.equals("StoreLandingScreen")) {
                StoresListgetset  storeListgetset = SimpleRecyclerAdapter.selectedStoreListGetSet;
                storeName = storeListgetset.getStore_name();
                ApplicationHolder.storeCurrency = storeListgetset.getStore_currency();
                // This also overwrites ApplicationHolder.storeCurrency with the landing store's
                // currency before it builds the amount text.
                storeMinOrderAmount = storeListgetset.getMin_order_amt() + " " + ApplicationHolder.storeCurrency;
                storeDuration = storeListgetset.getMin_del_duration();
                storeLogo = storeListgetset.getStore_logo();
            } else if (ApplicationHolder.currentActivity.equalsIgnoreCase("Searchactivity")) {
                storeName = ApplicationHolder.selectedStoreName;
                storeMinOrderAmount = ApplicationHolder.storeMinOrderAmount;
                storeDuration = ApplicationHolder.selectedStoreDuration;
                storeLogo = ApplicationHolder.selectedStoreLogo;
            }
            i.putExtra("store_name_head", storeName);
            i.putExtra("store_amount", storeMinOrderAmount);
            i.putExtra("store_duration", storeDuration);
            i.putExtra("store_logo", storeLogo);
            startActivity(i);

        } else if (id == R.id.carticon) {
            /*Action when cart button is clicked*/
            i = new Intent(this, MyCart.class);
            startActivity(i);

        } else if (id == R.id.back) {
            /*Action when back button is clicked*/
            onBackPressed();
        }
    }

    /*The following code will fetch data from Search activity*/
    private void getIndividualStoreData() throws JSONException {
        // Only the first entry with type 1 and an exactly equal store_name is used. If none
        // matches, the static fields keep their earlier values, mResources stays empty, and the
        // logo load uses the earlier storeLogo.
        JSONArray object = Searchactivity.searchJsonData;
        for (int i = 0; i < object.length(); i++) {
            JSONObject resultObject = object.getJSONObject(i);
            int storeProductKey = resultObject.getInt("type");
            String storeString = SearchAdapter.storeOrProductName;
            // Only the first entry with type 1 whose store_name equals the searched name exactly
            // is used. A getInt or getString call on a missing key throws JSONException, which
            // propagates to onCreate.
            if (storeProductKey == 1 && resultObject.getString("store_name").equals(storeString)) {
                storeLogo = resultObject.getString("store_logo");
                storeId = resultObject.getString("store_id");
                minOrderAmtStr = resultObject.getString("min_order_amt");
                minDelAmtStr = resultObject.getString("min_del_duration");
                JSONArray bannersArray = resultObject.getJSONArray("store_banners");
                // The list is cleared only once a match is found, so refilling never adds to
                // banners from an earlier load.
                mResources.clear();
                for (int j = 0; j < bannersArray.length(); j++) //Populate arraylist with banners image names
                {
                    JSONObject bannerObject = bannersArray.getJSONObject(j);
                    mResources.add(bannerObject.getString("image_name"));
                }
                break;
            }
        }
        // Picasso shows no_image while the logo loads and if the load fails.
        Picasso.get()
                .load(storeLogo)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(storeImage);
    }

    /*The following code will fetch data for particular store from Store Landing Screen*/
    private void getJsonDataFromHomeStore() throws ParseException {
        StoresListgetset storeListGetSet = SimpleRecyclerAdapter.selectedStoreListGetSet;
        ApplicationHolder.storePhoneNumber1 = storeListGetSet.getStore_phone1();
        ApplicationHolder.storePhoneNumber2 = storeListGetSet.getStore_phone2();
        ApplicationHolder.selectedStoreName = storeListGetSet.getStore_name();
        ApplicationHolder.selectedStoreWorkingDays = storeListGetSet.getWorkingDays();
        ApplicationHolder.storeCurrency = storeListGetSet.getStore_currency();
        ApplicationHolder.storeMinDeliveryDuration = storeListGetSet.getMin_del_duration();
        ApplicationHolder.storeMinDeliveryCharge = storeListGetSet.getStore_min_delivery_charge() + " " + ApplicationHolder.storeCurrency;
        ApplicationHolder.storeMinOrderAmount = storeListGetSet.getMin_order_amt() + " " + ApplicationHolder.storeCurrency;
        ApplicationHolder.storePaymentOptions = storeListGetSet.getPayOptionsList();
        ApplicationHolder.storeDefaultDeliveryCharge = storeListGetSet.getDefault_delivery_charge();
        // Each working-hours value longer than one character is read as 24-hour "H:mm" and written
        // back as 12-hour "hh:mm aa" in Locale.US, so "9:30" becomes "09:30 AM" and "17:05"
        // becomes "05:05 PM". Values of zero or one character are left as they are.
        for (int i = 0; i < ApplicationHolder.selectedStoreWorkingDays.size(); i++) {  // To alter the date format and replace the existing one
            if (((String) ApplicationHolder.selectedStoreWorkingDays.getValue(i)).length() > 1) {
                Date date = new SimpleDateFormat("H:mm", Locale.US).parse((String) ApplicationHolder.selectedStoreWorkingDays.getValue(i));
                String changedDate = new SimpleDateFormat("hh:mm aa", Locale.US).format(date);
                // Writing to the same key replaces that day's value in place.
                ApplicationHolder.selectedStoreWorkingDays.put(ApplicationHolder.selectedStoreWorkingDays.getEntry(i).getKey(), changedDate);
            }
        }
        // The header here uses the store location, whereas the search path uses the current
        // location address.
        storeNameHeaderTxt.setText(storeListGetSet.getStore_name() + " - " + storeListGetSet.getStore_location());
        storeLogo = storeListGetSet.getStore_logo();
        storeId = storeListGetSet.getStore_id();
        minOrderAmtStr = storeListGetSet.getMin_order_amt();
        minDelAmtStr = storeListGetSet.getMin_del_duration();
        List<Map<String, String>> bannersmapList = storeListGetSet.getBannersmapList();
        mResources.clear();
        for (int j = 0; j < bannersmapList.size(); j++) {
            // Each banner map contributes its "image_name" value; a map without that key adds
            // null, because Map.get returns null for a missing key.
            Map<String, String> imagesMapArray = (Map<String, String>) bannersmapList.get(j);
            mResources.add(imagesMapArray.get("image_name"));
        }
        Picasso.get()
                .load(storeLogo)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(storeImage);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Pager adapter that shows the store banner images
     **/
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;


        public CustomPagerAdapter(Context context) {
            mContext = context;
            // The inflater is fetched once and reused for every page.
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The page count follows this screen's banner list.
            return mResources.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated root view, and both this check and destroyItem
            // treat that root as a LinearLayout.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The view is inflated without attaching and then added explicitly below, because a
            // PagerAdapter must add each page to the container itself.
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
            // This one activity field is overwritten by every page created, so it holds the image
            // view of the most recently built page.
            custompage_imageView = (ImageView) itemView.findViewById(R.id.imageView);
            // Unlike the logo loads, no error image is set here, so a failed banner load keeps the
            // placeholder.
            Picasso.get()
                    .load(mResources.get(position))
                    .placeholder(R.drawable.no_image)
                    .into(custompage_imageView);

            container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Storeindividual.this.mViewPager.getCurrentItem();
                }
            });
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added for this position.
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * ViewPager.OnPageChangeListener implementation
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only logs the position; page changes do not affect the auto-slide timer.
            Log.v("tag", "onPageSelected argo " + position);
        }
    }
}
