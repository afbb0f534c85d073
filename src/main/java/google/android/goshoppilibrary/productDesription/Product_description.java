/*
 * Runs a product detail screen: a swiping image pager, one outlined chip per variant, the chosen
 * variant's prices, description and spec tabs, and an add button that turns into a quantity
 * stepper. onCreate reads the intent extras and the product, variant map and cart held in
 * ApplicationHolder statics, then selects the variant whose key equals the "variant" extra. Cart
 * lines are matched by the key productId-variant, both in ApplicationHolder.myCartListArray and in
 * the static goToCartList map. onClick changes those quantities, passes them to the superclass
 * updateCartData, and adjusts the per-store line count and amount maps; onResume re-reads the
 * cart.
 */
package google.android.goshoppilibrary.productDesription;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.categorylandingpage.ImagePopup;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.LogsUtils;
import google.android.goshoppilibrary.util.MyCartProducts;
import google.android.goshoppilibrary.util.Utils;
import google.android.goshoppilibrary.viewpager.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so every tappable view registered in onCreate lands in
 * the single onClick dispatch on view id. The inner adapter and listener classes read and write
 * this activity's fields directly.
 */
public class Product_description extends SuperCompatActivity implements View.OnClickListener {
    ImageView back,productPriceRangeImgView,custompage_imageView;
    CustomPagerAdapter mCustomPagerAdapter;
    LinearLayout spec_layout;
    private LinearLayout imagesLayout;
    int cartcount = 1;
    LinearLayout category_additems, cart_update_ll,cart_display_inflate;
    TextView cart_count_textview, cartCountTV, cartAmtTV;
    LinearLayout category_item_weight_price_ll;
    /**
     * Static, so the quantities outlive this activity and are shared by every instance. Keys are
     * productId-variant strings such as "57-500 g", and values are unit counts. Plus and minus
     * read the current value with get, so the key must already be present, put there by the add
     * button or by the cart sync in onCreate and onResume.
     */
    public static CustomHashMap<String, Integer> goToCartList = new CustomHashMap<>();
    FrameLayout checkout_fl, carticon;
    LinearLayout llVarians;
    ViewPager mViewPager;
    CirclePageIndicator mIndicator;
    /**
     * Image URLs behind the pager adapter. getCount reads its size live, so the list must be
     * filled before the adapter is set on the pager.
     */
    private ArrayList<String> mResources = new ArrayList<>();
    ImageButton minus_button, plus_button;
    TextView category_item_title, category_item_weight_price,
            category_item_old_price, category_item_new_price,oldPriceTextView,
            prodDescHeadText,desc_header,spec_header;
    View spec_underline,desc_underline;
    /**
     * productOrStore picks which item list the current product comes from: "product", "offers", or
     * any other value, which falls through to the store list. productVariant is the selected
     * variant key and storeProdId the product id; together they form the cart key.
     */
    String productOrStore,productPrice,productVariant,cartCount,storeProdId;
    TextView description_textview;
    int selectedPage;
    ImageView prodDescImageView;
    /**
     * Checked on each run of animateViewPager; once it is true, the task stops reposting itself.
     */
    boolean stopSliding = false;
    private Runnable animateViewPager;
    private Handler handler;
    /**
     * Delay in milliseconds before the auto-slide task posts itself again.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 3000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 3500;
    String[] productImages;
    /**
     * The variant entry currently shown. Its value holds the new price and the old price,
     * separated by a comma.
     */
    Map.Entry<String, String> mapEntry = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_description);
        Intent intent = getIntent();
        // Every extra is read once here. product_store must be present, because onClick and the
        // chip handler compare it with equals and do not check it for null.
        productOrStore = intent.getStringExtra("product_store");
        selectedPage = intent.getIntExtra("selected_page", -1);
        productVariant = intent.getStringExtra("variant");
        productPrice = intent.getStringExtra("price");
        // cartCount becomes the stepper count when the cart already holds this variant on opening.
        cartCount = intent.getStringExtra("cartCount");
        back = findViewById(R.id.back);
        prodDescHeadText = findViewById(R.id.txt_cart_head);
        prodDescHeadText.setText(intent.getStringExtra("subCategoryName"));
        checkout_fl = findViewById(R.id.checkout_fl);
        carticon =  findViewById(R.id.carticon);
        category_item_weight_price_ll = findViewById(R.id.category_item_weight_price_ll);
        cart_update_ll = findViewById(R.id.cart_update_ll);
        category_additems = findViewById(R.id.category_additems);
        cart_count_textview = findViewById(R.id.cart_count_textview);
        minus_button = findViewById(R.id.minus_button);
        plus_button = findViewById(R.id.plus_button);
        imagesLayout = findViewById(R.id.imagesLayout);
        /*
        For the large image size setting, the image area takes the full screen width and a 1.3 times taller height
         */
        if(getString(R.string.productItemImageSize).equals("2")){
            // The cast requires imagesLayout's parent to be a LinearLayout. Example: a screen 1080
            // pixels wide gives an image area of 1080 by 1404 pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imagesLayout.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels*1.3);
            imagesLayout.setLayoutParams(layoutParams);
        }
        // Color.parseColor throws IllegalArgumentException for a malformed color string. The empty
        // catch then leaves the layout's own backgrounds in place, and the screen keeps loading.
        try {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor(AppColors.addButton));
            shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.margin_5dp));
            GradientDrawable shape2 = new GradientDrawable();
            shape2.setColor(Color.parseColor(AppColors.addButton));
            shape2.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.margin_5dp));
            // Below API 16, only cart_update_ll gets the rounded fill, through the older
            // setBackgroundDrawable call.
            if(Build.VERSION.SDK_INT>=16){
                category_additems.setBackground(shape2);
            }
            if (Build.VERSION.SDK_INT >= 16)
                cart_update_ll.setBackground(shape);
            else
                cart_update_ll.setBackgroundDrawable(shape);
        } catch (Exception e) {

        }
        try {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor(AppColors.cartBG));
            // The radius is half of cart_amount_width, so a view that tall gets fully rounded
            // ends.
            shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.cart_amount_width) / 2);
            if(Build.VERSION.SDK_INT>=16){
                carticon.setBackground(shape);
            }
            else {
                carticon.setBackgroundDrawable(shape);
            }

            // The header tint sits inside the same try, so a bad color string skips it along with
            // the cart icon shape.
            findViewById(R.id.headerLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader));
        } catch (Exception e) {

        }
        cartCountTV = findViewById(R.id.cart_count_tv);
        cartCountTV.setTextColor(Color.parseColor(AppColors.cartBG));
        cartAmtTV = findViewById(R.id.cart_amt_tv);
        cart_display_inflate = findViewById(R.id.cart_display_inflate);
        category_item_title = findViewById(R.id.category_item_title);
        category_item_weight_price = findViewById(R.id.category_item_weight_price);
        category_item_old_price = findViewById(R.id.category_item_old_price);
        category_item_new_price = findViewById(R.id.category_item_new_price);
        description_textview = findViewById(R.id.description_textview);
        prodDescImageView = findViewById(R.id.product_desc_img);
        productPriceRangeImgView = findViewById(R.id.category_item_range);
        oldPriceTextView = findViewById(R.id.category_item_old_price);
        desc_header = findViewById(R.id.desc_header);
        desc_underline = findViewById(R.id.desc_underline);
        desc_underline.setBackgroundColor(Color.parseColor(AppColors.pageHeader));
        spec_layout=findViewById(R.id.spec_layout);
        spec_underline=findViewById(R.id.spec_underline);
        spec_underline.setBackgroundColor(Color.parseColor(AppColors.pageHeader));
        spec_header=findViewById(R.id.spec_header);
        llVarians = findViewById(R.id.llVarians);
        // All chips share one LayoutParams instance: wrap content, with a 10 dp gap on the right
        // converted to pixels by Utils.dpToPx.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(0, 0, Utils.INSTANCE.dpToPx(this,10), 0);
        // Builds one chip per entry of the shared variant map, in map order. mapEntry records the
        // entry whose key equals the variant extra. If several keys matched, the last one would
        // win; if none match, mapEntry stays null.
        for (int i = 0; i < ApplicationHolder.variantHashMapGlobal.size(); i++) {

            TextView textView = new TextView(this);
            // Ids run 1000, 1001 and so on by index, so the click handler can pick out the tapped
            // chip among llVarians' children by comparing ids.
            textView.setId(i + 1000);
            textView.setText(ApplicationHolder.variantHashMapGlobal.getEntry(i).getKey());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            textView.setLayoutParams(lp1);
            int pad20dp = getResources().getDimensionPixelSize(R.dimen.pad_20dp);
            int pad10dp = getResources().getDimensionPixelSize(R.dimen.pad_10dp);
            textView.setPadding(pad20dp, pad10dp, pad20dp, pad10dp);
            if(ApplicationHolder.variantHashMapGlobal.getEntry(i).getKey().equals(productVariant)) {
                mapEntry = ApplicationHolder.variantHashMapGlobal.getEntry(i);
                textView.setTextColor(Color.parseColor(AppColors.pageHeader));
                setVariantBG(textView,Color.parseColor(AppColors.pageHeader));
            }
            else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.intercom_grey_500));
                // Unselected chips get grey text and a border in the fixed hex color. The click
                // handler gives deselected chips the same look.
                setVariantBG(textView,Color.parseColor("#9E9E9E"));
            }
            // The tag carries the whole map entry, so a tap recovers the variant key and its
            // prices without another lookup.
            textView.setTag(ApplicationHolder.variantHashMapGlobal.getEntry(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every child of llVarians. The tapped chip is highlighted and becomes
                    // mapEntry, and every other TextView is reset to grey, so exactly one chip
                    // looks selected after each tap.
                    TextView tempTV;
                    for(int i=0;i<llVarians.getChildCount();i++)
                    {
                        if(llVarians.getChildAt(i) instanceof TextView){
                            tempTV = (TextView)llVarians.getChildAt(i);
                            if(tempTV.getId() == v.getId()){
                                tempTV.setTextColor(Color.parseColor(AppColors.pageHeader));
                                setVariantBG(tempTV,Color.parseColor(AppColors.pageHeader));
                                mapEntry = (Map.Entry) tempTV.getTag();
                                ((SuperCompatActivity)Product_description.this).mapEntry = mapEntry;
                                category_item_weight_price.setText(mapEntry.getKey() );
                                // The value reads "newPrice,oldPrice" and needs at least one
                                // comma. For "10.5,12", 10.5 shows as the new price and 12 is
                                // struck through. For "10,10" the old price is hidden with
                                // INVISIBLE, which keeps its space in the layout.
                                String value = mapEntry.getValue();
                                category_item_old_price.setText(value.split(",")[1] );
                                category_item_new_price.setText(value.split(",")[0] );
                                if(value.split(",")[0].equals(value.split(",")[1])) {
                                    category_item_old_price.setVisibility(View.INVISIBLE);
                                }
                                else{
                                    category_item_old_price.setVisibility(View.VISIBLE);
                                    category_item_old_price.setPaintFlags(category_item_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                }
                                // The store product id passed to the superclass comes from the
                                // list that matches productOrStore, indexed by
                                // ApplicationHolder.selectedItemPosition. That position must
                                // therefore still point at this product in that list.
                                if (productOrStore.equals("product")) {
                                    updateViewOnDilogDismiss(category_item_weight_price,category_item_old_price,category_item_new_price,
                                            ProductListAdapter.productStoreList[ApplicationHolder.selectedItemPosition].getStoreProductId(),
                                            cart_count_textview,cart_update_ll,category_additems);
                                } else if(productOrStore.equals("offers")) {
                                    updateViewOnDilogDismiss(category_item_weight_price,category_item_old_price,category_item_new_price,
                                            ApplicationHolder.homeOffersData[ApplicationHolder.selectedItemPosition].getStore_product_id(),
                                            cart_count_textview,cart_update_ll,category_additems);
                                }else {
                                    updateViewOnDilogDismiss(category_item_weight_price,category_item_old_price,category_item_new_price,
                                            ApplicationHolder.storeProductResponseBuilder[ApplicationHolder.selectedItemPosition].getStoreProductId(),
                                            cart_count_textview,cart_update_ll,category_additems);
                                }
                            }
                            else{
                                tempTV.setTextColor(ContextCompat.getColor(Product_description.this, R.color.intercom_grey_500));
                                setVariantBG(tempTV,Color.parseColor("#9E9E9E"));
                            }
                        }
                    }
                }
            });
            llVarians.addView(textView);
        }
        // Repeats the chip-tap price display for the preselected entry. It needs mapEntry set by
        // the loop above, so one variant key must equal the variant extra.
        String value = mapEntry.getValue();
        category_item_weight_price.setText(mapEntry.getKey() );
        category_item_old_price.setText(value.split(",")[1] );
        category_item_new_price.setText(value.split(",")[0] );
        if(value.split(",")[0].equals(value.split(",")[1])) {
            category_item_old_price.setVisibility(View.INVISIBLE);
        }
        else{
            category_item_old_price.setVisibility(View.VISIBLE);
            category_item_old_price.setPaintFlags(category_item_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        storeProdId = ApplicationHolder.productDescriptionBuilder.getProductId();
        // Cart lines store the variant key in productQuantity, so the lookup key is
        // productId-variant. For example, id 57 with variant 500 g gives "57-500 g".
        String storeProdId1 = storeProdId + "-" + productVariant;
        boolean flag = false;
        // Scans every cart line. Each match with a positive count puts that count into
        // goToCartList and the stepper text. Lines with a count of zero or less are ignored.
        for (int i = 0; i < ApplicationHolder.myCartListArray.size(); i++) {
            String s = ApplicationHolder.myCartListArray.get(i).getProductId() + "-"+ApplicationHolder.myCartListArray.get(i).getProductQuantity();
            if (storeProdId1.equals(s) &&  ApplicationHolder.myCartListArray.get(i).getProductCount()>0) {
                cart_count_textview.setText(String.valueOf(ApplicationHolder.myCartListArray.get(i).getProductCount()));
                goToCartList.put(storeProdId1,ApplicationHolder.myCartListArray.get(i).getProductCount());
                flag = true;
            }
        }
        // When a match is found, the stepper replaces the add button, and the count text is then
        // set to the cartCount extra, replacing the value taken from the cart line. Otherwise only
        // the add button shows.
        if (flag) {
            cart_update_ll.setVisibility(View.VISIBLE);
            cart_count_textview.setText(cartCount);
            category_additems.setVisibility(View.GONE);
            cart_display_inflate.setVisibility(View.VISIBLE);
        } else {
            cart_update_ll.setVisibility(View.GONE);
            category_additems.setVisibility(View.VISIBLE);
        }
        category_item_title.setText(ApplicationHolder.productDescriptionBuilder.getProductName());
        description_textview.setText(ApplicationHolder.productDescriptionBuilder.getProductDescription());
        // With more than one variant, the range icon is shown, and tapping it opens the size
        // dialog. With one variant, the old price is hidden when the offer price equals the MRP;
        // otherwise it is shown as the MRP plus " AED", struck through, replacing the text set
        // from mapEntry above. This branch reads index 0, so at least one variant must exist.
        if(ApplicationHolder.productDescriptionBuilder.getProductVariants().length>1)
            productPriceRangeImgView.setVisibility(View.VISIBLE);
        else {

            if(ApplicationHolder.productDescriptionBuilder.getProductVariants()[0].getOfferPriceVariant().
                    equals(ApplicationHolder.productDescriptionBuilder.getProductVariants()[0].getProductMRPVariant()))
            {
                oldPriceTextView.setVisibility(View.INVISIBLE);
            }
            else{
                oldPriceTextView.setText(ApplicationHolder.productDescriptionBuilder.getProductVariants()[0].getProductMRPVariant()+" AED");
                oldPriceTextView.setPaintFlags( oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            productPriceRangeImgView.setVisibility(View.GONE);
        }

        // The spec tab appears only for a non-null, non-empty tags array. Its underline starts
        // hidden, so the description tab is the active one.
        if(ApplicationHolder.productDescriptionBuilder.getProductTags()!=null) {
            if(ApplicationHolder.productDescriptionBuilder.getProductTags().length>0) {
                spec_layout.setVisibility(View.VISIBLE);
                spec_underline.setVisibility(View.GONE);
            }
            else
                spec_layout.setVisibility(View.GONE);
        }
        else
            spec_layout.setVisibility(View.GONE);
        // Every tap here is routed to this activity's onClick. category_item_weight_price_ll is
        // registered, but its branch does nothing.
        productPriceRangeImgView.setOnClickListener(this);
        category_additems.setOnClickListener(this);
        minus_button.setOnClickListener(this);
        plus_button.setOnClickListener(this);
        back.setOnClickListener(this);
        carticon.setOnClickListener(this);
        category_item_weight_price_ll.setOnClickListener(this);
        // Images come from the first variant. The product logo is used when there are no variants
        // or the variants carry no images (the offers rows).
        if (ApplicationHolder.productDescriptionBuilder.productVariants.length > 0 && ApplicationHolder.productDescriptionBuilder.productVariants[0].getProductVariantImages() != null)
            productImages = ApplicationHolder.productDescriptionBuilder.productVariants[0].getProductVariantImages();
        else
            productImages = ApplicationHolder.productDescriptionBuilder.getProductLogo();

        // The two tab headers swap the text shown in description_textview and which underline is
        // visible.
        spec_header.setOnClickListener(this);
        desc_header.setOnClickListener(this);

        // mResources is cleared first so images from an earlier product do not stay in the pager.
        mResources.clear();

        if(productImages!=null) {
            mResources.addAll(Arrays.asList(productImages));
        }
        // The adapter is set after mResources is filled, so getCount returns the final image count
        // on the first layout.
        mCustomPagerAdapter = new CustomPagerAdapter(this);
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // Page changes reach only PageChangeListener, which logs the position.
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        mIndicator = findViewById(R.id.indicator);
        mIndicator.setFillColor(Color.parseColor(AppColors.pageHeader));
        mIndicator.setStrokeColor(Color.parseColor(AppColors.pageHeader));
        // The indicator shows only for two or more images. With one image or none, it is hidden
        // and never bound to the pager.
        if (productImages != null && productImages.length > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setOnPageChangeListener(new PageChangeListener());
            mIndicator.setViewPager(mViewPager);
        }
        else{
            mIndicator.setVisibility(View.GONE);
        }

    }

    /**
     * Gives a chip a 1 dp outline in the given color, a transparent fill and 5 dp corners. The
     * selected and unselected looks differ only by this color and the text color.
     */
    private void setVariantBG(TextView tempTV,int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(getResources().getDimensionPixelSize(R.dimen.margin_1dp),color);
        shape.setColor(Color.TRANSPARENT);
        shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.margin_5dp));
        if(Build.VERSION.SDK_INT>=16)
            tempTV.setBackground(shape);
        else
            tempTV.setBackgroundDrawable(shape);
    }

    /**
     * Builds the auto-slide task for size pages; it runs once animateViewPager is posted on
     * handler. Each run wraps from the last page (size - 1) back to page 0 without animation, or
     * else moves one page forward with animation, then posts itself again after
     * ANIM_VIEWPAGER_DELAY until stopSliding is true. For size 3 the pages go 0, 1, 2, 0.
     */
    public void runnable(final int size) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                if (!stopSliding) {
                    if (mViewPager.getCurrentItem() == size - 1) {
                        mViewPager.setCurrentItem(0);
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }

    /**
     * One instance is given to the pager and another to the indicator. Only onPageSelected acts,
     * and it only logs the new position.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Log.v("tag","onPageSelected argo "+position);
        }
    }

    /**
     * Serves one page per URL in mResources. Each page inflates cart_pager_item, and the inflated
     * root view is returned as that page's key object.
     */
    class CustomPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;

        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mResources.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, so an identity compare is enough. The cast
            // needs cart_pager_item's root to be a LinearLayout, which destroyItem also assumes.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.cart_pager_item, container, false);

            // The field is overwritten on each call, so once several pages exist it refers only to
            // the most recently created image view.
            custompage_imageView = itemView
                    .findViewById(R.id.imageView);

            // Picasso loads the URL asynchronously and shows no_image until the image arrives.
            Picasso.get().load(mResources.get(position))
                    .placeholder(R.drawable.no_image)
                    .into(custompage_imageView);
            // The tag packs the URL and the product name around the _split_ marker, and only the
            // name part, data[1], is used on tap. A name that itself contains _split_ would be cut
            // at its first occurrence.
            custompage_imageView.setTag(mResources.get(position) + "_split_"+ApplicationHolder.productDescriptionBuilder.getProductName());
            custompage_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup gets the whole image array, not just this page, plus the pager's
                    // current index so it opens on the tapped image.
                    String[] data = v.getTag().toString().split("_split_");
                    Intent intent = new Intent(Product_description.this, ImagePopup.class);
                    intent.putStringArrayListExtra("imageList", new ArrayList<String>(Arrays.asList(productImages)));
                    intent.putExtra("currentIndex", mViewPager.getCurrentItem());
                    intent.putExtra(ImagePopup.PRODUCTTITLE,data[1]);
                    startActivity(intent);
                }
            });
            // The view was inflated with attachToRoot false, so instantiateItem must add it to the
            // container itself, as PagerAdapter requires.
            container.addView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.getCurrentItem();
                }
            });

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added; the object passed in is that same
            // view.
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * Runs both for the system back key and for the header back button, which calls it from
     * onClick. Either way, ApplicationHolder.myCartBackPressed is set to true after the superclass
     * handles the back press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ApplicationHolder.myCartBackPressed = true;
    }

    /**
     * Dispatches on view id. The minus, plus and add branches each rebuild the cart key from the
     * variant text on screen, and each chooses the item list from productOrStore in the same way.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();

        } else if (id == R.id.carticon) {
            // MyCart opens with no transition: the intent flag covers the start, and
            // overridePendingTransition(0, 0) clears the animation pair.
            Intent intent = new Intent(Product_description.this, MyCart.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);

        } else if (id == R.id.category_item_weight_price_ll) {
            // the weight/price row has no action of its own

        } else if (id == R.id.category_item_range) {
            String storeProdId1 = storeProdId + "-" + productVariant;
            if (productOrStore.equals("product")) {
                // The size dialog gets the whole variant map and the views it may update, along
                // with the store product id from the list that matches productOrStore.
                Packselect_size_dialog(ApplicationHolder.variantHashMapGlobal,
                        category_item_weight_price,
                        category_item_old_price,
                        category_item_new_price,
                        ProductListAdapter.productStoreList[ApplicationHolder.selectedItemPosition].getStoreProductId(), cart_count_textview, cart_update_ll, category_additems);
            } else if(productOrStore.equals("offers")) {
                Packselect_size_dialog(ApplicationHolder.variantHashMapGlobal,
                        category_item_weight_price,
                        category_item_old_price,
                        category_item_new_price,
                        ApplicationHolder.homeOffersData[ApplicationHolder.selectedItemPosition].getStore_product_id(), cart_count_textview, cart_update_ll, category_additems);
            }else {
                Packselect_size_dialog(ApplicationHolder.variantHashMapGlobal,
                        category_item_weight_price,
                        category_item_old_price,
                        category_item_new_price,
                        ApplicationHolder.storeProductResponseBuilder[ApplicationHolder.selectedItemPosition].getStoreProductId(), cart_count_textview, cart_update_ll, category_additems);
            }
        } else if (id == R.id.minus_button) {

            // The quantity is parsed from the stepper text, which must hold a plain integer.
            int quantity = Integer.parseInt(cart_count_textview.getText().toString().trim());
            // The key follows the variant currently shown, which a chip tap can change, not only
            // the variant the screen opened with.
            productVariant = category_item_weight_price.getText().toString();
            String storeProdId1 = storeProdId + "-" + productVariant;
            // Above one, the count drops by one and the cart line stays. cartCountHash is not
            // touched here because it counts cart lines, not units: it rises only on add and falls
            // only when a line is removed below.
            if (quantity > 1) {
                quantity--;
                cart_count_textview.setText(quantity + "");
                category_additems.setVisibility(View.GONE);
                cart_update_ll.setVisibility(View.VISIBLE);

                if (productOrStore.equals("product")) {

                    // goToCartList.get must find the key, or unboxing the null result throws
                    // NullPointerException. The add branch and the cart sync loops are what put it
                    // there.
                    goToCartList.put(storeProdId1, (goToCartList.get(storeProdId1) - 1));
                    updateCartData(ApplicationHolder.selectedItemPosition, goToCartList, ProductListAdapter.productStoreList,
                            category_item_weight_price.getText().toString(),
                            category_item_new_price.getText().toString()
                            ,category_item_old_price);
                } else if(productOrStore.equals("offers")){
                    goToCartList.put(storeProdId1, goToCartList.get(storeProdId1) - 1);
                    updateCartData(ApplicationHolder.selectedItemPosition, goToCartList,ApplicationHolder.homeOffersData,
                            category_item_weight_price.getText().toString(),
                            category_item_new_price.getText().toString()
                    ,category_item_old_price);


                }else {
                    goToCartList.put(storeProdId1, goToCartList.get(storeProdId1) - 1);
                    updateCartData(ApplicationHolder.selectedItemPosition, goToCartList,ApplicationHolder.storeProductResponseBuilder,
                            category_item_weight_price.getText().toString(),
                            category_item_new_price.getText().toString()
                    ,category_item_old_price);
                }
            } else {

                // At a quantity of one, the line is removed from myCartListArray and goToCartList,
                // the store line count drops by one, and the add button comes back in place of the
                // stepper.
                if (productOrStore.equals("product")) {
                    // The entry is removed from the list while a for-each is walking it. The break
                    // right after the removal stops the loop before the iterator advances again,
                    // which would otherwise throw ConcurrentModificationException. Every branch
                    // matches cart entries by the id and variant key.
                    for(MyCartProducts myCartProducts:ApplicationHolder.myCartListArray){
                        if(storeProdId1.equals(myCartProducts.getProductId()+"-"+myCartProducts.getProductQuantity())){
                            ApplicationHolder.myCartListArray.remove(myCartProducts);
                            break;
                        }
                    }
                    goToCartList.remove(storeProdId1);

                } else if(productOrStore.equals("offers")){
                    for(MyCartProducts myCartProducts:ApplicationHolder.myCartListArray){
                        if(storeProdId1.equals(myCartProducts.getProductId()+"-"+myCartProducts.getProductQuantity())){
                            ApplicationHolder.myCartListArray.remove(myCartProducts);
                            break;
                        }
                    }
                    goToCartList.remove(storeProdId1);
                }else {
                    for(MyCartProducts myCartProducts:ApplicationHolder.myCartListArray){
                        if(storeProdId1.equals(myCartProducts.getProductId()+"-"+myCartProducts.getProductQuantity())){
                            ApplicationHolder.myCartListArray.remove(myCartProducts);
                            break;
                        }
                    }
                    goToCartList.remove(ApplicationHolder.selectedItemPosition);
                }
                // cartUpDate takes its base from cartCountTV's text, so that header must show the
                // store's current line count; for example, "3" becomes 2.
                cartUpDate("sub");
                category_additems.setVisibility(View.VISIBLE);
                cart_update_ll.setVisibility(View.GONE);
                // cartUpDate has just written this entry, so get returns a value. The cart strip
                // hides only when the store has no lines left.
                if (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) == 0) {
                    cart_display_inflate.setVisibility(View.GONE);
                }
            }
            // Both paths take one unit price off the store total. For a new-price text such as
            // "10.5 AED", only the part before the first space, 10.5, is parsed.
            cartAmountUpdate((Double.parseDouble(category_item_new_price.getText().toString().split(" ")[0])),"minus");

        } else if (id == R.id.plus_button) {
            // Plus has no upper limit. The new count is written first, then the store amount grows
            // by one unit price and the key's quantity by one.
            int quantity_plus = Integer.parseInt(cart_count_textview.getText().toString().trim()) + 1;
            cart_count_textview.setText(quantity_plus + "");
            Log.e("MRP PRICE",category_item_new_price.getText().toString());
            cartAmountUpdate((Double.parseDouble(category_item_new_price.getText().toString().split(" ")[0])),"plus");
            productVariant = category_item_weight_price.getText().toString();
            String storeProdId1 = storeProdId + "-" + productVariant;
            if (productOrStore.equals("product")) {

                goToCartList.put(storeProdId1, goToCartList.get(storeProdId1) + 1);
                updateCartData(ApplicationHolder.selectedItemPosition, goToCartList, ProductListAdapter.productStoreList,
                        category_item_weight_price.getText().toString(),
                        category_item_new_price.getText().toString()
                        ,category_item_old_price);
            } else  if(productOrStore.equals("offers")){
                goToCartList.put(storeProdId1, goToCartList.get(storeProdId1) + 1);
                updateCartData(ApplicationHolder.selectedItemPosition, goToCartList, ApplicationHolder.homeOffersData,
                        category_item_weight_price.getText().toString(),
                        category_item_new_price.getText().toString()
                ,category_item_old_price);
            }else {
                goToCartList.put(storeProdId1, goToCartList.get(storeProdId1) + 1);
                updateCartData(ApplicationHolder.selectedItemPosition, goToCartList, ApplicationHolder.storeProductResponseBuilder,
                        category_item_weight_price.getText().toString(),
                        category_item_new_price.getText().toString()
                ,category_item_old_price);
            }

        } else if (id == R.id.category_additems) {

            // Adding a line raises the store line count by one and the amount by one unit price.
            // The key is set to 1, replacing any earlier value, and the stepper replaces the add
            // button showing 1.
            cartUpDate("add");
            String pricevalue = category_item_new_price.getText().toString().split(" ")[0];
            cartAmountUpdate((Double.parseDouble(category_item_new_price.getText().toString().split(" ")[0])),"plus");
            productVariant = category_item_weight_price.getText().toString();
            String storeProdId1 = storeProdId + "-" + productVariant;
            if (productOrStore.equals("product")) {

                goToCartList.put(storeProdId1,1);
                updateCartData(ApplicationHolder.selectedItemPosition, goToCartList, ProductListAdapter.productStoreList,
                        category_item_weight_price.getText().toString(),
                        category_item_new_price.getText().toString()
                        ,category_item_old_price);
            } else if(productOrStore.equals("offers")){
                goToCartList.put(storeProdId1, 1);
                updateCartData(ApplicationHolder.selectedItemPosition, goToCartList, ApplicationHolder.homeOffersData,
                        category_item_weight_price.getText().toString(),
                        category_item_new_price.getText().toString()
                        ,category_item_old_price);
            }else {
                goToCartList.put(storeProdId1, 1);
                updateCartData(ApplicationHolder.selectedItemPosition, goToCartList, ApplicationHolder.storeProductResponseBuilder,
                        category_item_weight_price.getText().toString(),
                        category_item_new_price.getText().toString()
                        ,category_item_old_price);
            }
            cart_count_textview.setText("1");
            cart_update_ll.setVisibility(View.VISIBLE);
            category_additems.setVisibility(View.GONE);
            cart_display_inflate.setVisibility(View.VISIBLE);

        } else if (id == R.id.spec_header) {
            // Shows only the first tag's data. This header is visible only when the tags array is
            // non-empty, as set in onCreate.
            description_textview.setText(ApplicationHolder.productDescriptionBuilder.getProductTags()[0].getProductTagData());
            desc_underline.setVisibility(View.GONE);
            spec_underline.setVisibility(View.VISIBLE);
        } else if (id == R.id.desc_header) {
            description_textview.setText(ApplicationHolder.productDescriptionBuilder.getProductDescription());
            desc_underline.setVisibility(View.VISIBLE);
            spec_underline.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs after onCreate and each time the screen comes back to the front. The cart strip, the
     * stepper count and the add or stepper buttons therefore follow changes made elsewhere to the
     * shared cart maps and list. The strip shows only when the store has a non-zero line count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId) &&
                ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) != 0) {
            cart_display_inflate.setVisibility(View.VISIBLE);
            cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        } else
            cart_display_inflate.setVisibility(View.GONE);

        // Uses the same matching as onCreate, but the count comes from the cart line itself and is
        // not replaced by the cartCount extra. The minus, plus and add branches may have reset
        // productVariant since onCreate.
        storeProdId = ApplicationHolder.productDescriptionBuilder.getProductId();
        String storeProdId1 = storeProdId + "-" + productVariant;
        boolean flag = false;
        for (int i = 0; i < ApplicationHolder.myCartListArray.size(); i++) {
            String s = ApplicationHolder.myCartListArray.get(i).getProductId() + "-"+ApplicationHolder.myCartListArray.get(i).getProductQuantity();
            if ( storeProdId1.equals(s) && ApplicationHolder.myCartListArray.get(i).getProductCount() > 0) {
                LogsUtils.INSTANCE.makeLogE(">>", storeProdId1+"=="+s);
                cart_count_textview.setText(String.valueOf(ApplicationHolder.myCartListArray.get(i).getProductCount()));
                goToCartList.put(storeProdId1,ApplicationHolder.myCartListArray.get(i).getProductCount());
                flag = true;
            }
        }
        if (flag) {
            cart_update_ll.setVisibility(View.VISIBLE);
            category_additems.setVisibility(View.GONE);
            cart_display_inflate.setVisibility(View.VISIBLE);
        } else {
            cart_update_ll.setVisibility(View.GONE);
            category_additems.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Changes the store's line count in cartCountHash by one and echoes it to cartCountTV. The
     * base is the header text, not the stored value: with "3" shown, "add" stores 4 and any other
     * type stores 2. The text must therefore parse as an integer.
     */
    public void cartUpDate(String type) {
        if (type.equals("add")) {
            ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) + 1);
        } else
            ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, Integer.parseInt(cartCountTV.getText().toString()) - 1);
        cartCountTV.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
    }

    /**
     * Keeps the running cart total for the selected store. "plus" adds to the stored amount, or
     * starts it at amount when none exists. Any other type subtracts, which needs the entry to
     * exist. Example: a stored 20.0 followed by plus 10.5 stores 30.5 and shows "30.5" in
     * cartAmtTV.
     */
    public void cartAmountUpdate(double amount,String type) {
        if (type.equals("plus")) {

            if (ApplicationHolder.cartAmountHash.containsKey(ApplicationHolder.selectedStoreId))
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId,ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)+amount);
            else {
                ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId,amount);
            }
        } else
            ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId,ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)-amount);
        cartAmtTV.setText(String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
    }
}
