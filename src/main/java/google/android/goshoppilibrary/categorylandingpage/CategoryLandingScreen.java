/*
 * Shows the products of one shop category as swipeable tabs, one per sub category in
 * ApplicationHolder.shopByCategoryDataHolder, each tab a two-column grid that loads further pages
 * from the store listing endpoint as the user reaches its end. onCreate builds the pager from the
 * static subCategories array. Each Categoryfragment resets its page count when its view is created
 * and calls getSubCategoryResponseFromServer, whose callback passes the products to update. Paging
 * state is static and shared by all tabs, so subCategoryId must name the right tab before each
 * request. A cart badge mirrors the per-store count and amount kept in ApplicationHolder.
 */
package google.android.goshoppilibrary.categorylandingpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import google.android.goshoppilibrary.Filter.Filterby;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.Searchrsults.newkotlin.SearchActivity;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.storeproperties.ShopByCategoryBuilder;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Implements OnClickListener itself so the search, filter and cart views all route their taps to
 * onClick.
 */
public class CategoryLandingScreen extends SuperCompatActivity implements View.OnClickListener {

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    ViewPager viewPager;
    ImageView search, filter;
    TabLayout tabLayout;
    /**
     * Filled in onCreate by mapping each sub category name to its image.
     */
    CustomHashMap<String, String> tabHeadingList = new CustomHashMap<>();
    LinearLayout cart_display_inflate;
    /**
     * Static so the static request method and its network callbacks can reach it; onDestroy sets
     * it to null, which is why showProgressBar and hideProgressBar check for null.
     */
    static ProgressBar progressBar;
    AppBarLayout appBarLayout;
    FrameLayout carticon;
    TextView cartAmt,cartCount,sub_cat_header;
    CoordinatorLayout linearLayoutContentFrame ;
    /**
     * Static so fragments can build their layout managers from it; onDestroy clears it only in the
     * instance that set it.
     */
    private static Context mContext;
    private static boolean userScrolled = true;
    /**
     * Keyed by tab position; each page received replaces the previous one, so each entry holds
     * only the most recent page of products.
     */
    public static HashMap<Integer, StoreProductsRespBuilder.StoreProductsRespData.ProductsList[]> subCategoryPages=new HashMap();
    /**
     * Reassigned in every fragment's onCreateView, so it refers to the grid of the most recently
     * created tab.
     */
    public static  GridLayoutManager gridLayoutManager;
    /**
     * Shared by all tabs. The position-taking fragment constructor zeroes all three, and
     * onScrolled refreshes totalItemCount from the adapter.
     */
    static int totalItemCount,pastVisiblesItems, visibleItemCount;
    //stores last requested page of each sub category tab, keyed by tab position
    static HashMap<Integer, Integer> pageCounts = new HashMap<>();
    /**
     * True while a page request is in flight. Because it is static, a request from any tab blocks
     * scroll-triggered requests from every tab until the callback clears it.
     */
    static boolean itemsFetchingFromServer;
	//to hold index of tab position
    protected static int viewPagerSelected,currentViewPager;

    /**
     * Read by getSubCategoryResponseFromServer when it builds the request, so it must name the
     * requesting tab's sub category just before each call; onCreateView and onScrolled both set it
     * first.
     */
    static String subCategoryId ;
	//to hold sub category name
    static String subCategoryName;
	// to hold sub category data
    static ShopByCategoryBuilder.Data.SubCategories[] subCategories;
	//grand total holder
    static int grandItemTotal=0;

  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_store_screen_new);
        mContext=this;
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        sub_cat_header=(TextView)findViewById(R.id.sub_cat_header);
	  //for pageheader from colour handling
        appBarLayout = (AppBarLayout) findViewById(R.id.htab_appbar);
        // Color.parseColor throws on a malformed colour string; the exception is swallowed and the
        // app bar keeps its layout colour.
        try {
            appBarLayout.setBackgroundColor(Color.parseColor(AppColors.pageHeader));
        }catch (Exception ex){}

        // Without this holder, subCategories keeps whatever the static field already held, and
        // setupViewPager below iterates it.
        if(ApplicationHolder.shopByCategoryDataHolder!=null) {
            if(ApplicationHolder.shopByCategoryDataHolder.getCategoryName()!=null){
                sub_cat_header.setText(ApplicationHolder.shopByCategoryDataHolder.getCategoryName());
            }
            subCategories = ApplicationHolder.shopByCategoryDataHolder.getSubCategories();
            for (ShopByCategoryBuilder.Data.SubCategories subCategory : subCategories) {
                tabHeadingList.put(subCategory.getSubCategoryName(), subCategory.getSubCategoryImage());
            }
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow, whose taps arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        //initialize views
        search = (ImageView) findViewById(R.id.search);
        filter = (ImageView) findViewById(R.id.filter);
        search.setOnClickListener(this);
        filter.setOnClickListener(this);

        linearLayoutContentFrame = (CoordinatorLayout) findViewById(R.id.content_frame);
        viewPager = (ViewPager) findViewById(R.id.htab_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.htab_tabs);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(AppColors.subCategoryMarker));
        tabLayout.setBackgroundColor(Color.WHITE);


        cart_display_inflate = (LinearLayout) findViewById(R.id.cart_display_inflate);
        carticon = (FrameLayout) findViewById(R.id.carticon);
        carticon.setOnClickListener(this);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(AppColors.cartBG));
        shape.setCornerRadius( (this.getResources().getDimensionPixelSize(R.dimen.cart_amount_width))/2 );
        // setBackground exists only from API 16 (Jelly Bean), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            carticon.setBackground(shape);
        }
        else {
            carticon.setBackgroundDrawable(shape);
        }

        cartAmt = (TextView) findViewById(R.id.cart_amt_tv);
        cartCount = (TextView) findViewById(R.id.cart_count_tv);
        cartCount.setTextColor(Color.parseColor(AppColors.cartBG));

        setupViewPager(viewPager);
        // Records the starting page before any selection event has fired.
        viewPagerSelected=viewPager.getCurrentItem();
        //to handle view pager page scroll
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.e("View Pager", "On Page Selected called------>" + position);
				//current view pager position 
                viewPagerSelected=position;
	     }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        //to handle tab selection
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only tabs that carry a custom TextView are restyled. Tabs created by
                // setupWithViewPager have no custom view unless one is assigned, so the null check
                // skips them.
                TextView view = (TextView) tab.getCustomView();
                if (view != null) {
                    view.setTypeface(null, Typeface.NORMAL);
                    view.setTextColor(Color.WHITE);
                    view.setTextSize(20);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The badge shows only when the store has a nonzero count. containsKey runs first, so the
        // unboxed get is reached only for a stored key.
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId) && ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) !=0){
            cart_display_inflate.setVisibility(View.VISIBLE);
            cartCount.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
            cartAmt.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
        }else {
            cart_display_inflate.setVisibility(View.GONE);
            // A stored count of zero shows "0", and a store with no entry also shows "0".
            if (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != null)
                cartCount.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
            else
                cartCount.setText("0");
        }
		// to update view pager if it comes back from cart page
          if(ApplicationHolder.myCartBackPressed){
               // Coming back from the cart installs a fresh adapter and returns to the tab that
               // was saved when the cart icon was tapped.
               setupViewPager(viewPager);
               viewPager.setCurrentItem(currentViewPager);
          }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that last set mContext clears the statics, so destroying an older
        // screen does not null the views of a newer one.
        if (mContext == this) {
            mContext = null;
            progressBar = null;
            gridLayoutManager = null;
        }
    }

    /**
     * The new count comes from the badge text, not the map. With "3" shown, "add" stores 4 and any
     * other operation stores 2. At "1", a removal stores 0 and then drops the key, so the badge
     * hides and reads "0". The text must parse as an integer.
     */
    public void cartUpDate(String cartOper) {
        if (cartOper.equals("add")) {
            ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCount.getText().toString()) + 1);
        }else {
            if (cartCount.getText().toString().equals("1")) {
                ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCount.getText().toString()) - 1);
                ApplicationHolder.cartCountHash.remove(ApplicationHolder.selectedStoreId);
            } else {
                ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCount.getText().toString()) - 1);
            }
        }
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId)) {
            cart_display_inflate.setVisibility(View.VISIBLE);
            cartCount.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        } else {
            cart_display_inflate.setVisibility(View.GONE);
            cartCount.setText("0");
        }
    }

    /**
     * "plus" adds to the stored amount or starts it. Any other operation subtracts and expects an
     * amount already stored for the store, because the stored Double is unboxed. Example: with
     * 120.5 stored, plus 30 gives 150.5 and minus 30 gives 90.5.
     */
    public void cartAmountUpdate(double amount, String operation) {
        if(operation.equals("plus")){
            if (ApplicationHolder.cartAmountHash.containsKey(ApplicationHolder.selectedStoreId))
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId,ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) + amount);
            else ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, amount);
        }else {
            ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId,ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) - amount);
        }
        cartAmt.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
    }


	//logic to fetch the next page of sub category products from server
    static void getSubCategoryResponseFromServer(final boolean clear, final int position, final CategoryRecyclerAdapter adapter, final RecyclerView recyclerView) {
        // Shown here and hidden in both callbacks; the static bar belongs to whichever screen
        // instance is current.
        showProgressBar();
        // A new Retrofit client is built on every call; the Jackson converter maps the JSON body
        // into StoreProductsRespBuilder.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.storefront.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        ListingService ap = retrofit.create(ListingService.class);
        // Each tab's page count is pre-incremented. After onCreateView resets it to 0, the first
        // request asks for page 1, the next for page 2, and so on.
        Integer lastPage = pageCounts.get(position);
        final int requestedPage = (lastPage == null ? 0 : lastPage) + 1;
        pageCounts.put(position, requestedPage);
        // Sends the client key, the selected store, the parent category, the static subCategoryId
        // and the page number. The sub category is read from the static field at this moment, not
        // derived from position.
        Call<StoreProductsRespBuilder> call = ap.setPostParamsStoreProdSubCat(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId,ApplicationHolder.shopByCategoryDataHolder.getCategoryId(),subCategoryId,requestedPage);

        call.enqueue(new retrofit2.Callback<StoreProductsRespBuilder>() {
                @Override
                public void onResponse(Call<StoreProductsRespBuilder> call, Response<StoreProductsRespBuilder> response) {
                    hideProgressBar();
                // Only a successful HTTP response whose body reports a true product status changes
                // the list. Any other response leaves the page count advanced.
                if (response.isSuccessful()) {
                    Log.e("Ids",ApplicationHolder.selectedStoreId+"====>"+ApplicationHolder.shopByCategoryDataHolder.getCategoryId()+"====>"+subCategoryId);
                    StoreProductsRespBuilder respBuilder = response.body();
                    if (respBuilder.isStoreProductStatus()) {
                        StoreProductsRespBuilder.StoreProductsRespData.ProductsList[] dataLists = respBuilder.getStoreProductsRespData().getProductsLists();
                        // Replaces the tab's stored entry with just this page's products.
                        subCategoryPages.put(position,dataLists);
                        // The product total arrives as text and is parsed to an int before it is
                        // passed to update with the products.
                        update(dataLists,adapter,recyclerView,Integer.parseInt(respBuilder.getStoreProductsRespData().getTotalProducts()));
                    }
                }
                // Cleared whether or not the response carried products, so the next scroll can
                // request again.
                itemsFetchingFromServer=false;
            }

            @Override
            public void onFailure(Call<StoreProductsRespBuilder> call, Throwable t) {
                hideProgressBar();
                Log.e("OnFailure", "Unable to connect to network");
                // Rolls the count back only if no newer request for this tab has moved it on. With
                // the count at 3 from this request, it returns to 2, and the next request retries
                // page 3.
                if (Integer.valueOf(requestedPage).equals(pageCounts.get(position))) pageCounts.put(position, requestedPage - 1);
                itemsFetchingFromServer=false;
             }
        });
    }
 //method to hide progress bar
    private static void hideProgressBar() {
        // onDestroy nulls the shared bar, and a callback can still arrive after that.
        if (progressBar == null) return;
        progressBar.setVisibility(View.GONE);
        progressBar.clearAnimation();
    }
//method to show progress bar
    private static void showProgressBar() {
        if (progressBar == null) return;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.animate();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.search) {
            Intent in = new Intent(CategoryLandingScreen.this, SearchActivity.class);
            // Tells SearchActivity which screen opened it, by simple class name.
            in.putExtra("class_name", this.getClass().getSimpleName());
            startActivity(in);
        } else if (id == R.id.carticon) {
                // Saved so onResume can return to this tab after the cart closes.
                currentViewPager = viewPager.getCurrentItem();
                Intent in = new Intent(this, MyCart.class);
                startActivity(in);
        } else if (id == R.id.filter) {
            Intent intent=new Intent(this,Filterby.class);
            startActivity(intent);
        }
    }


    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

/**
 * Adding tab to fragment
 */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Fragment j gets tab index j, which it uses to index subCategories and as its key in
        // pageCounts and subCategoryPages. Titles come from the same array, so tabs and pages line
        // up.
        for (int j = 0; j < subCategories.length; ++j) {
            Categoryfragment fragment = new Categoryfragment(j);
            adapter.addFrag(fragment, subCategories[j].getSubCategoryName());
        }
        viewPager.setAdapter(adapter);
        // Creates the tabs from the adapter's page titles and links tab taps with page swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFrag appends to both, so index i in
     * each list refers to the same tab.
     */
    private static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * One tab's product grid; position selects its entry in subCategories and its keys in the
     * shared per-tab maps.
     */
    @SuppressLint("ValidFragment")
    public static class Categoryfragment extends Fragment {

        CategoryRecyclerAdapter adapter;
        RecyclerView recyclerView;
        int position=0;

        /**
         * Leaves position at 0, so a fragment created this way shows the first sub category.
         */
        public Categoryfragment() {
        }

        @SuppressLint("ValidFragment")
        public Categoryfragment(int position) {
            // Also resets the scroll counters, which are static and shared by every tab.
            this.position = position;
            userScrolled=true;
            pastVisiblesItems=0; visibleItemCount=0; totalItemCount=0;
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            View rootView = inflater.inflate(R.layout.fragment_productlist, container, false);
            try {
                // Sets the shared sub category id for the request made at the end of this method.
                subCategoryId = subCategories[position].getSubCategoryId();
                subCategoryName = subCategories[position].getSubCategoryName();
				//to set this tab's page number
                pageCounts.put(position, 0);
                Log.e("Sub Cat Id", subCategoryId);
                Log.e("Fragment", "On Create View called");
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
                // Two columns per row; the layout manager is also published through the static
                // gridLayoutManager.
                gridLayoutManager = new GridLayoutManager(mContext, 2);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setHasFixedSize(true);
                adapter = new CategoryRecyclerAdapter(getActivity());
                adapter.subCategoryName = subCategories[position].getSubCategoryName();
			//to handle scroll changed
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {

                        super.onScrollStateChanged(recyclerView, scrollState);

                        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            userScrolled = true;
                        }
                    }
                        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = adapter.getItemCount();
                        // Loads more only when CategoryRecyclerAdapter.currentItemPosition equals
                        // the number of items shown, fewer items are shown than
                        // adapter.grandTotal, and no request is running. Example: with 20 items
                        // shown, grandTotal 45 and currentItemPosition 20, the next page is
                        // requested; with 45 items shown, nothing is sent.
                        if (CategoryRecyclerAdapter.currentItemPosition == totalItemCount && totalItemCount < adapter.grandTotal && !itemsFetchingFromServer) {
                            // Set before the call so further scroll events do not send duplicate
                            // requests; both callbacks clear it.
                            itemsFetchingFromServer=true;
                            // Another tab's onCreateView may have overwritten the shared
                            // subCategoryId, so this tab's id is set again first.
                            subCategoryId = subCategories[Categoryfragment.this.position].getSubCategoryId();
                            getSubCategoryResponseFromServer(true, Categoryfragment.this.position, Categoryfragment.this.adapter, recyclerView);
                            }
                        }
                });
                // Initial load for this tab; pageCounts was reset to 0 above, so this asks for
                // page 1.
                getSubCategoryResponseFromServer(true, position, adapter, recyclerView);
            } catch (Exception e) {
                // Any failure during setup is logged, and the inflated but unfilled view is still
                // returned.
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * Passes the page and total to the adapter along with this class's simple name. While the
     * RecyclerView has no child views, the adapter is attached; once it has children, the adapter
     * is only told its data changed.
     */
    public static void update(StoreProductsRespBuilder.StoreProductsRespData.ProductsList[] dataListsKeys, CategoryRecyclerAdapter adapter, RecyclerView recyclerView, int total) {
		//called to update the recycler view adapter
        if (adapter != null) {
            adapter.initOrRestoreData(dataListsKeys,total,CategoryLandingScreen.class.getSimpleName());
            if (recyclerView.getChildCount() <= 0)
                recyclerView.setAdapter(adapter);
            else
                adapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
