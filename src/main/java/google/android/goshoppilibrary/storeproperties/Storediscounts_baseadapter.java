/*
 * Backs a list of store products with row views. When listinf is "shopbycategory" each entry of a
 * string-array resource only gets a bare category row; in any other mode each ProductsList item
 * gets a product row with image, title, range and unit, prices and cart controls. The add, plus
 * and minus buttons keep three things in step: the static goToCartList counts, the hosting
 * activity's cart count and amount (Storediscounts, or Searchactivity when that cast or call
 * throws), and SuperCompatActivity.updateCartData. Tapping a row copies the product into
 * ApplicationHolder.productDescriptionBuilder and starts Product_description. Tapping the range
 * icon fills the variant map and opens the pack size dialog.
 */
package google.android.goshoppilibrary.storeproperties;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.Searchrsults.Searchactivity;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.productDesription.ProductDescriptionBuilder;
import google.android.goshoppilibrary.productDesription.Product_description;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCartProducts;

import java.util.List;

/**
 * Positions in this adapter index storeProductsRespBuilder directly, so every click handler reads
 * the list as it stands when clicked, not when the row was bound.
 */
public class Storediscounts_baseadapter extends BaseAdapter {
    /**
     * getCount and getView compare listinf against this value to choose between the string-array
     * category rows and the product rows; any other listinf value, including store_disc_listinf,
     * gets product rows.
     */
    private final String shopby_cat_listinf="shopbycategory";
    private final String store_disc_listinf="discountcategory";
    Activity activity;
    /**
     * Each adapter keeps its own list; the constructor and updateProductList replace it, and the
     * click handlers read it.
     */
    public List<StoreProductsRespBuilder.StoreProductsRespData.ProductsList> storeProductsRespBuilder;
    /**
     * Static, so all adapter instances share it. Keys are store product id, a dash, then the range
     * and unit text, e.g. id 42 with range "500" and unit "g" gives "42-500 g"; values are how
     * many of that product line are in the cart.
     */
    public static CustomHashMap<String,Integer> goToCartList=new CustomHashMap<>();
    /**
     * Static and written only by the row click handler, which also copies it into
     * ApplicationHolder.selectedItemPosition.
     */
    public static int selectedItemPos;
    String listinf;
    TextView cartAmt;
    /**
     * Rebuilt by getVariantArrayItems on each call, so it only ever holds the variants of the last
     * product asked for.
     */
    CustomHashMap<String,String> variantHashMap;
    /**
     * A null list leaves both this adapter's list and
     * ApplicationHolder.storeProductResponseBuilder as they were; any exception is only printed.
     */
    public Storediscounts_baseadapter(Activity activity,String lisinf,List<StoreProductsRespBuilder.StoreProductsRespData.ProductsList> storeProductsRespBuilder) {
       try{
           this.activity=activity;
           this.listinf=lisinf;
           if(storeProductsRespBuilder != null) {
               this.storeProductsRespBuilder = storeProductsRespBuilder;
               // The elements are copied one by one into a typed array because
               // ApplicationHolder.storeProductResponseBuilder is an array, not a List.
               StoreProductsRespBuilder.StoreProductsRespData.ProductsList[] productsLists = new StoreProductsRespBuilder.StoreProductsRespData.ProductsList[storeProductsRespBuilder.size()];
               Object[] objects = storeProductsRespBuilder.toArray();
               for(int i=0;i<objects.length;i++){
                   productsLists[i]= (StoreProductsRespBuilder.StoreProductsRespData.ProductsList) objects[i];
               }
               ApplicationHolder.storeProductResponseBuilder=productsLists;
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }
    /**
     * Does the same work as the constructor but without its null check or try block, so a null
     * list here throws NullPointerException from size() to the caller.
     */
    public void updateProductList(Activity activity,String lisinf,List<StoreProductsRespBuilder.StoreProductsRespData.ProductsList> storeProductsRespBuilder) {
            this.activity=activity;
            this.listinf=lisinf;
            this.storeProductsRespBuilder=storeProductsRespBuilder;
            StoreProductsRespBuilder.StoreProductsRespData.ProductsList[] productsLists = new StoreProductsRespBuilder.StoreProductsRespData.ProductsList[storeProductsRespBuilder.size()];
            Object[] objects = storeProductsRespBuilder.toArray();
            for(int i=0;i<objects.length;i++){
                productsLists[i]= (StoreProductsRespBuilder.StoreProductsRespData.ProductsList) objects[i];
            }
            ApplicationHolder.storeProductResponseBuilder=productsLists;
       }
    @Override
    public int getCount() {
        // Stays 0 if anything throws, for example when listinf or the list is null, so the list
        // then shows no rows instead of failing.
        int size=0;
        try{
            if(listinf.equals(shopby_cat_listinf)){
                // In category mode the row count comes from the slider_listitemsdata resource
                // array, so the product list is not read at all.
                size=activity.getResources().getStringArray(R.array.slider_listitemsdata).length;
            }else{
                size=storeProductsRespBuilder.size();
            }
        }catch (Exception e){
         e.printStackTrace();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a product; callers get the data through
        // storeProductsRespBuilder.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stays null in category mode, because those rows get no holder and no binding; only the
        // product branch below dereferences it.
        Storediscounts_viewholder storediscounts_viewholder = null;
        try {
            if (convertView == null) {
                if(listinf.equals(shopby_cat_listinf)) {
                    // Category rows are inflated with no holder and no tag, so nothing in them is
                    // bound from data.
                    convertView = activity.getLayoutInflater().inflate(R.layout.shopbycategory_inflator, null, true);
                }else{
                    convertView = activity.getLayoutInflater().inflate(R.layout.storediscounts_inflator, null, true);
                    storediscounts_viewholder = new Storediscounts_viewholder();
                    storediscounts_viewholder.slider_inflator_textview = (TextView) convertView.findViewById(R.id.slider_inflator_textview);
                    storediscounts_viewholder.category_item_old_price=(TextView)convertView.findViewById(R.id.category_item_old_price);
                    storediscounts_viewholder.category_item_icon = (ImageView) convertView.findViewById(R.id.category_item_icon);
                    storediscounts_viewholder.categoryItemTitleText = (TextView) convertView.findViewById(R.id.category_item_title);
                    storediscounts_viewholder.category_item_weight_price = (TextView) convertView.findViewById(R.id.category_item_weight_price);
                    storediscounts_viewholder.productWeightRange=(ImageView)convertView.findViewById(R.id.product_weight_range);
                    storediscounts_viewholder.category_item_new_price = (TextView) convertView.findViewById(R.id.category_item_new_price);
                    storediscounts_viewholder.category_additems=(ImageView)convertView.findViewById(R.id.category_additems);
                    // The add icon and the counter background are tinted once when the row is
                    // created, from AppColors.pageHeader, so recycled rows keep that colour.
                    storediscounts_viewholder.category_additems.setColorFilter(Color.parseColor(AppColors.pageHeader));
                    storediscounts_viewholder.store_ll=(LinearLayout)convertView.findViewById(R.id.store_ll);
                    storediscounts_viewholder.cart_update_ll=(LinearLayout)convertView.findViewById(R.id.cart_update_ll);
                    GradientDrawable gd_paym_ll = new GradientDrawable();
                    gd_paym_ll.setColor(Color.parseColor(AppColors.pageHeader));
                    gd_paym_ll.setCornerRadius(activity.getResources().getDimensionPixelSize(R.dimen.margin_5dp));
                    // setBackground exists only from API 16 on, so older devices use the
                    // deprecated setBackgroundDrawable with the same rounded drawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        storediscounts_viewholder.cart_update_ll.setBackground(gd_paym_ll);
                    } else {
                        storediscounts_viewholder.cart_update_ll.setBackgroundDrawable(gd_paym_ll);
                    }
                    storediscounts_viewholder.category_item_weight_price_ll=(LinearLayout)convertView.findViewById(R.id.category_item_weight_price_ll);
                    storediscounts_viewholder.cart_count_textview = (TextView) convertView.findViewById(R.id.cart_count_textview);
                    storediscounts_viewholder.minus_button=(ImageButton) convertView.findViewById(R.id.minus_button);
                    storediscounts_viewholder.plus_button=(ImageButton)convertView.findViewById(R.id.plus_button);
                    convertView.setTag(storediscounts_viewholder);
                }
            }else {
                // A recycled product row already carries its holder as the view tag, so the
                // findViewById lookups are skipped.
                storediscounts_viewholder = (Storediscounts_viewholder) convertView.getTag();
            }
            if(!listinf.equals(shopby_cat_listinf)){
            /*update number of items in cart*/
                if(ApplicationHolder.myCartListArray.size()>0){
                    // A cart entry matches this row when its productId and productQuantity joined
                    // with a dash equal this item's id, a dash, then range and unit, e.g. "42-500
                    // g". On a match the count is copied into goToCartList so the plus and minus
                    // handlers start from the cart's value.
                    boolean isProductAdded=false;
                    for(MyCartProducts myCartProducts:ApplicationHolder.myCartListArray){
                        if((myCartProducts.getProductId()+"-"+myCartProducts.getProductQuantity()).equals(storeProductsRespBuilder.get(position).getStoreProductId()+"-"+storeProductsRespBuilder.get(position).getRangeName()+" "+storeProductsRespBuilder.get(position).getUnitName())){
                            String productId=myCartProducts.getProductId()+"-"+myCartProducts.getProductQuantity();
                            goToCartList.put(productId,myCartProducts.getProductCount());
                            storediscounts_viewholder.cart_count_textview.setText(String.valueOf(myCartProducts.getProductCount()));
                            isProductAdded=true;
                            break;
                        }
                    }
                    // Both branches set both views, because a recycled row may still show the
                    // state of the product it held before.
                    if(isProductAdded){
                        storediscounts_viewholder.cart_update_ll.setVisibility(View.VISIBLE);
                        storediscounts_viewholder.category_additems.setVisibility(View.GONE);
                    }else{
                        storediscounts_viewholder.cart_update_ll.setVisibility(View.GONE);
                        storediscounts_viewholder.category_additems.setVisibility(View.VISIBLE);
                    }
                }else{
                    storediscounts_viewholder.cart_update_ll.setVisibility(View.GONE);
                    storediscounts_viewholder.category_additems.setVisibility(View.VISIBLE);
                }
                // The position is stored on the icon and the range icon so the row click and the
                // range click read it back from the tag.
                storediscounts_viewholder.category_item_icon.setTag(position);
                storediscounts_viewholder.productWeightRange.setTag(position);
            /*loading image using picasso*/
                Picasso
                        .get()
                        .load(storeProductsRespBuilder.get(position).getVariantArrays()[0].getProductLogoVariant())
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .into(storediscounts_viewholder.category_item_icon);
                /*loading product title*/
                String productTitle=storeProductsRespBuilder.get(position).getProductName();
                storediscounts_viewholder.categoryItemTitleText.setText(productTitle);
                /*range and unit of the product*/
                storediscounts_viewholder.category_item_weight_price.setText(storeProductsRespBuilder.get(position).getRangeName()+" "+storeProductsRespBuilder.get(position).getUnitName());
                /*set mrp and offer price*/
                if(storeProductsRespBuilder.get(position).getVariantArrays()[0].getOfferPriceVariant().equals(storeProductsRespBuilder.get(position).getVariantArrays()[0].getProductMRPVariant())){
                    // Hidden explicitly because a recycled row may still be showing another
                    // product's struck-through price.
                    storediscounts_viewholder.category_item_old_price.setVisibility(View.GONE);
                }else {
                    storediscounts_viewholder.category_item_old_price.setVisibility(View.VISIBLE);
                    storediscounts_viewholder.category_item_old_price.setText(String.valueOf(storeProductsRespBuilder.get(position).getVariantArrays()[0].getProductMRPVariant() + " " + storeProductsRespBuilder.get(position).getCurrencyTitle()));
                    // The strike-through flag is ORed into the existing paint flags, so the
                    // TextView's other flags are kept.
                    storediscounts_viewholder.category_item_old_price.setPaintFlags(storediscounts_viewholder.category_item_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            /*show or hide product weightrange*/
                if(storeProductsRespBuilder.get(position).getVariantArrays().length>1){
                    storediscounts_viewholder.productWeightRange.setVisibility(View.VISIBLE);
                }else {
                    storediscounts_viewholder.productWeightRange.setVisibility(View.GONE);
                }
                // The displayed price is the item's own offer price plus a space and the currency
                // title. The click handlers parse it back by taking the text before the first
                // space, so that format must stay.
                storediscounts_viewholder.category_item_new_price.setText(storeProductsRespBuilder.get(position).getOfferPrice() + " " + storeProductsRespBuilder.get(position).getCurrencyTitle());
                // Anonymous listeners can only capture final locals, so the holder is copied into
                // final variables for each listener.
                final Storediscounts_viewholder finalStorediscounts_viewholder = storediscounts_viewholder;
                finalStorediscounts_viewholder.category_additems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      /*increase cart count*/
                        try {
                            ((Storediscounts) activity).cartUpDate("add");
                        }catch (Exception e){
                            ((Searchactivity)activity).cartUpDate("add");
                        }
                        // The price is taken back from the displayed text, e.g. "120.5 USD" splits
                        // to "120.5" and parses to 120.5. Text with no number before the first
                        // space throws NumberFormatException, which this listener does not catch.
                        double productAmount =  Double.parseDouble(finalStorediscounts_viewholder.category_item_new_price.getText().toString().split(" ")[0]);
                        try {
                            ((Storediscounts) activity).cartAmountUpdate(productAmount,"plus");
                        }catch (Exception e){
                            ((Searchactivity) activity).cartAmountUpdate(productAmount,"plus");
                        }
                        // The key is built from the range text on screen rather than from the
                        // item's range and unit, so it follows whatever that TextView shows when
                        // clicked. It is stored with count 1, since this button only shows while
                        // the product is not yet in the cart.
                        String productId=storeProductsRespBuilder.get(position).getStoreProductId()+"-"+String.valueOf(finalStorediscounts_viewholder.category_item_weight_price.getText().toString());
                        goToCartList.put(productId, 1);
                        // A failure inside updateCartData is only printed here, so the row still
                        // switches to the counter below.
                        try {
                            ((SuperCompatActivity) activity).updateCartData(position, goToCartList,storeProductsRespBuilder.toArray(new StoreProductsRespBuilder.StoreProductsRespData.ProductsList[storeProductsRespBuilder.size()]), String.valueOf(finalStorediscounts_viewholder.category_item_weight_price.getText().toString()),finalStorediscounts_viewholder.category_item_new_price.getText().toString(),finalStorediscounts_viewholder.category_item_old_price);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The row swaps the add icon for the counter showing 1, and the host's
                        // cart bar is made visible.
                        finalStorediscounts_viewholder.cart_update_ll.setVisibility(View.VISIBLE);
                        finalStorediscounts_viewholder.cart_count_textview.setText(String.valueOf(1));
                        finalStorediscounts_viewholder.category_additems.setVisibility(View.GONE);
                        try{
                            ((Storediscounts)activity).cart_display_inflate.setVisibility(View.VISIBLE);
                        }catch (Exception e){
                            ((Searchactivity)activity).cart_display_inflate.setVisibility(View.VISIBLE);
                        }

                    }
                });
                final Storediscounts_viewholder finalStorediscounts_viewholder1 = storediscounts_viewholder;
                finalStorediscounts_viewholder1.plus_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host's cart count is raised only when this key is not yet in
                        // goToCartList, so it counts distinct product lines rather than units.
                        String productId=storeProductsRespBuilder.get(position).getStoreProductId()+"-"+String.valueOf(finalStorediscounts_viewholder1.category_item_weight_price.getText().toString());
                        if(!goToCartList.containsKey(productId)){
                            try {
                                ((Storediscounts)activity).cartUpDate("add");
                            }catch (Exception e){
                                ((Searchactivity)activity).cartUpDate("add");
                            }
                        }
                        // The current count is read from the counter's text, so that text must
                        // always hold a plain integer.
                        int productCount=Integer.parseInt(finalStorediscounts_viewholder1.cart_count_textview.getText().toString().trim());
                        finalStorediscounts_viewholder1.cart_count_textview.setText(""+(productCount+1));
                        /*calculate cart amount*/
                        Log.e("MRP PRICE",finalStorediscounts_viewholder1.category_item_new_price.getText().toString());
                        // Every plus adds one unit price to the cart amount, e.g. a count going
                        // from 2 to 3 at "40 USD" adds 40.
                        double productAmount =  Double.parseDouble(finalStorediscounts_viewholder1.category_item_new_price.getText().toString().split(" ")[0]);
                        /*update cart basket amount*/
                        try {
                            ((Storediscounts)activity).cartAmountUpdate(productAmount,"plus");
                        }catch (Exception e){
                            ((Searchactivity) activity).cartAmountUpdate(productAmount,"plus");
                        }
                    /*update cart hash map data*/
                       if(goToCartList.containsKey(productId)){
                           // Raises the stored count, or starts it at 1 for a key not yet present.
                           // The updateCartData call after this is not wrapped in a try, so a
                           // failure there leaves this listener.
                           int cartProductCount=goToCartList.get(productId);
                           goToCartList.put(productId,cartProductCount+1);
                       }else {
                           goToCartList.put(productId, 1);
                       }
                     /*update cart data*/
                        ((SuperCompatActivity)activity).updateCartData(position, goToCartList,storeProductsRespBuilder.toArray(new StoreProductsRespBuilder.StoreProductsRespData.ProductsList[storeProductsRespBuilder.size()]), String.valueOf(finalStorediscounts_viewholder1.category_item_weight_price.getText().toString()),finalStorediscounts_viewholder1.category_item_new_price.getText().toString(),finalStorediscounts_viewholder1.category_item_old_price);
                    }
                });

                final Storediscounts_viewholder finalStorediscounts_viewholder2 = storediscounts_viewholder;
                finalStorediscounts_viewholder2.minus_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("Clicked Position", String.valueOf(position));
                        // Same key format as the plus and add handlers, built from the displayed
                        // range text.
                        String productId=storeProductsRespBuilder.get(position).getStoreProductId()+"-"+String.valueOf(finalStorediscounts_viewholder2.category_item_weight_price.getText().toString());
                            int productCount=Integer.parseInt(finalStorediscounts_viewholder2.cart_count_textview.getText().toString().trim());
                            // At a count of 1 or less the product line leaves the cart: the first
                            // matching cart entry is removed, the key is dropped from
                            // goToCartList, the host count goes down by one line and the row shows
                            // the add icon again. The loop breaks straight after remove, so the
                            // list is not iterated further once changed.
                            if(productCount<=1){
                                for(MyCartProducts myCartProducts:ApplicationHolder.myCartListArray){
                                    if((productId).equals(myCartProducts.getProductId()+"-"+myCartProducts.getProductQuantity())) {
                                        ApplicationHolder.myCartListArray.remove(myCartProducts);
                                        break;
                                    }
                                }
                                goToCartList.remove(productId);
                                //update cart count
                                try {
                                    ((Storediscounts) activity).cartUpDate("sub");
                                }catch (Exception e){
                                    ((Searchactivity) activity).cartUpDate("sub");
                                }

                                finalStorediscounts_viewholder2.category_additems.setVisibility(View.VISIBLE);
                                finalStorediscounts_viewholder2.cart_update_ll.setVisibility(View.GONE);
                                // The cart bar goes only with the store's last line.
                                if (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) == 0) {
                                    try {
                                        ((Storediscounts) activity).cart_display_inflate.setVisibility(View.GONE);
                                    }catch (Exception e){
                                        ((Searchactivity) activity).cart_display_inflate.setVisibility(View.GONE);
                                    }
                                }
                            }else {
                                // Above 1, only the unit count drops. The row stays in counter
                                // mode and updateCartData gets the lowered map.
                                finalStorediscounts_viewholder2.cart_count_textview.setText(""+(productCount-1));
                                finalStorediscounts_viewholder2.category_additems.setVisibility(View.GONE);
                                finalStorediscounts_viewholder2.cart_update_ll.setVisibility(View.VISIBLE);
                                /*update cart hash map data*/
                                int cartProductCount=goToCartList.get(productId);
                                // Relies on the key being in goToCartList already; a missing key
                                // unboxes null and throws.
                                goToCartList.put(productId,cartProductCount-1);
                               ((SuperCompatActivity)activity).updateCartData(position, goToCartList,storeProductsRespBuilder.toArray(new StoreProductsRespBuilder.StoreProductsRespData.ProductsList[storeProductsRespBuilder.size()]), String.valueOf(finalStorediscounts_viewholder2.category_item_weight_price.getText().toString()),finalStorediscounts_viewholder2.category_item_new_price.getText().toString(),finalStorediscounts_viewholder2.category_item_old_price);
                            }
                        /*calculate cart amount*/
                        double productAmount =  Double.parseDouble(finalStorediscounts_viewholder2.category_item_new_price.getText().toString().split(" ")[0]);
                        /*update cart basket amount*/
                        try {
                            ((Storediscounts) activity).cartAmountUpdate(productAmount,"minus");
                        }catch (Exception e){
                            ((Searchactivity) activity).cartAmountUpdate(productAmount,"minus");
                        }
                    }
                });

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position comes back from the icon's tag, set in getView, and is
                        // copied to the static field and ApplicationHolder.
                        selectedItemPos = (int) finalStorediscounts_viewholder.category_item_icon.getTag();
                        ApplicationHolder.selectedItemPosition = selectedItemPos;
                        // Product_description indexes this array, which another adapter may have
                        // replaced since this one was built.
                        ApplicationHolder.storeProductResponseBuilder = storeProductsRespBuilder.toArray(new StoreProductsRespBuilder.StoreProductsRespData.ProductsList[0]);
                        // A new builder is made on each click, so no field from a product opened
                        // earlier is carried over.
                        ApplicationHolder.productDescriptionBuilder=new ProductDescriptionBuilder();
                        ProductDescriptionBuilder.ProductVariant[] productVariants = new ProductDescriptionBuilder.ProductVariant[storeProductsRespBuilder.get(selectedItemPos).getVariantArrays().length];
                        // The tag array is sized to the whole tag list, but the loop below fills
                        // only the first SPECIFICATIONS entry and leaves every other slot null.
                        ProductDescriptionBuilder.ProductTag[] productTagObj = new ProductDescriptionBuilder.ProductTag[storeProductsRespBuilder.get(selectedItemPos).getProductTagList().length];
                        ApplicationHolder.productDescriptionBuilder.setProductStoreId(ApplicationHolder.selectedStoreId);
                        ApplicationHolder.productDescriptionBuilder.setProductStoreName(ApplicationHolder.selectedStoreName);
                        ApplicationHolder.productDescriptionBuilder.setProductId(storeProductsRespBuilder.get(selectedItemPos).getStoreProductId());
                        ApplicationHolder.productDescriptionBuilder.setProductName(storeProductsRespBuilder.get(selectedItemPos).getProductName());
                        // The main image is the first product logo, so an empty logo array throws
                        // here.
                        ApplicationHolder.productDescriptionBuilder.setProductImage(storeProductsRespBuilder.get(selectedItemPos).getProductLogo()[0]);
                        ApplicationHolder.productDescriptionBuilder.setProductLogo(storeProductsRespBuilder.get(selectedItemPos).getProductLogo());
                        ApplicationHolder.productDescriptionBuilder.setProductRange(storeProductsRespBuilder.get(selectedItemPos).getRangeName());
                        ApplicationHolder.productDescriptionBuilder.setProductUnit(storeProductsRespBuilder.get(selectedItemPos).getUnitName());
                        ApplicationHolder.productDescriptionBuilder.setOldPrice(storeProductsRespBuilder.get(selectedItemPos).getProductMRP());
                        ApplicationHolder.productDescriptionBuilder.setOfferPrice(storeProductsRespBuilder.get(selectedItemPos).getOfferPrice());
                        ApplicationHolder.productDescriptionBuilder.setCurrencyTitle(storeProductsRespBuilder.get(selectedItemPos).getCurrencyTitle());
                        ApplicationHolder.productDescriptionBuilder.setProductDescription(storeProductsRespBuilder.get(selectedItemPos).getSmallDescription().toString());
                        for (int i = 0; i < storeProductsRespBuilder.get(selectedItemPos).getProductTagList().length; i++) {
                            // The title match ignores case; Html.fromHtml turns the tag data's
                            // markup into styled text and String.valueOf flattens that back to
                            // plain text.
                            if(storeProductsRespBuilder.get(selectedItemPos).getProductTagList()[i].getTagTitle().equalsIgnoreCase("SPECIFICATIONS")) {
                                productTagObj[i] = new ProductDescriptionBuilder.ProductTag();
                                productTagObj[i].setProductTagTitle(storeProductsRespBuilder.get(selectedItemPos).getProductTagList()[i].getTagTitle());
                                productTagObj[i].setProductTagData(String.valueOf(Html.fromHtml(storeProductsRespBuilder.get(selectedItemPos).getProductTagList()[i].getTagData())));
                                break;
                            }
                        }
                        ApplicationHolder.productDescriptionBuilder.setProductTags(productTagObj);
                        // Each variant is copied field by field into a new ProductVariant, so the
                        // description screen does not share objects with this list.
                        for(int i=0;i<storeProductsRespBuilder.get(selectedItemPos).getVariantArrays().length;i++) {
                            productVariants[i] = new ProductDescriptionBuilder.ProductVariant();
                            productVariants[i].setRangeIdVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getRangeIdVariant());
                            productVariants[i].setUnitIdVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getUnitIdVariant());
                            productVariants[i].setUnitNameVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getUnitNameVariant());
                            productVariants[i].setPurchaseLimitVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getPurchaseLimitVariant());
                            productVariants[i].setUnlimitedStockVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getUnlimitedStockVariant());
                            productVariants[i].setStockBalanceVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getStockBalanceVariant());
                            productVariants[i].setOutOfStockVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getOutOfStockVariant());
                            productVariants[i].setStoreRangeIdVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getStoreRangeIdVariant());
                            productVariants[i].setProductMRPVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getProductMRPVariant());
                            productVariants[i].setOfferPriceVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getOfferPriceVariant());
                            productVariants[i].setRangeNameVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getRangeNameVariant());
                            productVariants[i].setProductLogoVariant(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getProductLogoVariant());
                            productVariants[i].setProductVariantImages(storeProductsRespBuilder.get(selectedItemPos).getVariantArrays()[i].getVariantImages());
                        }
                        ApplicationHolder.productDescriptionBuilder.setProductVariants(productVariants);
                        /*get variant array items hash map */
                        getVariantArrayItems(position);
                        Intent intent=new Intent(activity, Product_description.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // A null sub-category name is sent as an empty string, so the extra is
                        // never null.
                        intent.putExtra("subCategoryName",storeProductsRespBuilder.get(selectedItemPos).getSubCategoryName()==null?"":storeProductsRespBuilder.get(selectedItemPos).getSubCategoryName());
                        intent.putExtra("selected_page",-1);
                        intent.putExtra("product_store","store");
                        intent.putExtra("variant",finalStorediscounts_viewholder.category_item_weight_price.getText().toString());
                        intent.putExtra("price",finalStorediscounts_viewholder.category_item_new_price.getText().toString());
                        // The cart count is sent only when the counter is visible; otherwise "0",
                        // because the counter text of a row in add mode may be stale.
                        intent.putExtra("cartCount",finalStorediscounts_viewholder.cart_update_ll.getVisibility()==View.VISIBLE?finalStorediscounts_viewholder.cart_count_textview.getText().toString():"0");
                        activity.startActivity(intent);
                        // Together with FLAG_ACTIVITY_NO_ANIMATION this switches to the
                        // description screen with no transition.
                        activity.overridePendingTransition(0,0);
                    }
                });

                final Storediscounts_viewholder finalStorediscounts_viewholder4 = storediscounts_viewholder;
                finalStorediscounts_viewholder4.productWeightRange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the range icon's tag, then the variant map for
                        // that product is built and passed with the row's views to
                        // Packselect_size_dialog, which gets the weight, price and counter views
                        // it can update.
                        int selectedItemPosition = (int) finalStorediscounts_viewholder4.productWeightRange.getTag();
                        /*get variant array items hash map */
                        getVariantArrayItems(selectedItemPosition);
                        ((SuperCompatActivity) activity).Packselect_size_dialog(variantHashMap,finalStorediscounts_viewholder4.category_item_weight_price,finalStorediscounts_viewholder4.category_item_old_price,finalStorediscounts_viewholder4.category_item_new_price,storeProductsRespBuilder.get(selectedItemPosition).getStoreProductId(),finalStorediscounts_viewholder4.cart_count_textview,finalStorediscounts_viewholder4.cart_update_ll,finalStorediscounts_viewholder4.category_additems);
                    }
                });
            }
        }catch (Exception e){
            // Any failure while binding is only printed, and the view is returned as far as it got
            // bound.
            e.printStackTrace();
        }
        return convertView;
    }

    /*get variant array items according to given product*/
    public void getVariantArrayItems(int pos){
        // Every variant shares the product's currency title, so it is read once.
        String currencyName=storeProductsRespBuilder.get(pos).getCurrencyTitle();
        StoreProductsRespBuilder.StoreProductsRespData.ProductsList.VariantArray[] productVarients=storeProductsRespBuilder.get(pos).getVariantArrays();
        variantHashMap=new CustomHashMap<>();
        for(int i=0;i<productVarients.length;i++){
            // Keys are range and unit, values are offer price and MRP each with the currency and
            // joined by a comma, e.g. range "1", unit "kg", offer "90", MRP "100", currency "USD"
            // gives "1 kg" mapped to "90 USD,100 USD".
            variantHashMap.put(productVarients[i].getRangeNameVariant()+" "+productVarients[i].getUnitNameVariant(),productVarients[i].getOfferPriceVariant()+" "+currencyName+","+productVarients[i].getProductMRPVariant()+" "+currencyName);
        }
        // The same map object is published to ApplicationHolder, so the next call here replaces
        // what both point to.
        ApplicationHolder.variantHashMapGlobal=variantHashMap;
    }

    /**
     * One holder per inflated product row, stored as the row's tag; category rows never get one.
     */
    private class  Storediscounts_viewholder{
        TextView slider_inflator_textview;
        ImageView category_item_icon;
        TextView categoryItemTitleText;
        TextView category_item_weight_price;
        TextView category_item_old_price;
        ImageView productWeightRange;
        TextView category_item_new_price;
        ImageView category_additems;
        LinearLayout store_ll,cart_update_ll,category_item_weight_price_ll;
        TextView cart_count_textview;
        ImageButton minus_button,plus_button;
    }
}
