/*
 * Shows a list of store products as RecyclerView rows and keeps each row's cart controls in step
 * with a shared cart. initOrRestoreData appends products and publishes them to ApplicationHolder.
 * Binding matches each row to ApplicationHolder.myCartListArray using a key of product id, "-" and
 * pack-size text. Taps on the add icon, plus/minus or add/remove buttons change the row's count
 * label and the local map goToCartList. They also call the host activity (CategoryLandingScreen or
 * GetProductsByBrand, picked by strClassName) to update the cart item count and amount, and
 * updateCartData then writes the change into the shared cart list. Depending on a resource flag,
 * tapping a row either opens Product_description after filling
 * ApplicationHolder.productDescriptionBuilder, or adds one unit in place.
 */
package google.android.goshoppilibrary.categorylandingpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.productDesription.ProductDescriptionBuilder;
import google.android.goshoppilibrary.productDesription.Product_description;
import google.android.goshoppilibrary.storeproperties.GetProductsByBrand;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.LogsUtils;
import google.android.goshoppilibrary.util.MyCartProducts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each bound row stores its list position as a tag on several of its views, and every click
 * handler reads that tag back to find its product in shopBySubCatResponseData.
 */
public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerAdapter.MyViewHolder> {

    private Activity activity;

    /**
     * Maps a cart key such as "P12-500 g" (product id, "-", pack-size text) to the unit count this
     * adapter believes is in the cart for that variant.
     */
    private CustomHashMap<String, Integer> goToCartList = new CustomHashMap<>();
    /**
     * Static, so it is shared by every instance of this adapter; it holds the 1-based index of the
     * row bound most recently.
     */
    static int currentItemPosition;
    int grandTotal = 0;
    private String strClassName = "";
    /**
     * Static and public; set from the tapped row's tag just before the detail screen opens.
     */
    public static int selectedItemPos;
    /**
     * Never assigned in this class; whatever is set from outside is sent to the detail screen, or
     * an empty string when it is null.
     */
    public String subCategoryName;
    /**
     * Rebuilt by getVariantArrayItems for one product at a time, so it always holds the variants
     * of the row that triggered it last.
     */
    private CustomHashMap<String, String> variantHashMap;
    /**
     * Read from boolean resources in the constructor; the defaults written here are replaced
     * before any row is bound.
     */
    boolean isDetailEnabled = false;
    boolean isAddButtonEnabled = false;
    boolean isVariationsEnabled = true;
    /**
     * Created in onCreateViewHolder and then used by the MyViewHolder constructor, so they must
     * exist before a holder is built.
     */
    private GradientDrawable addButtonDrawable;
    private GradientDrawable removeButtonDrawable;

    /**
     * Null until initOrRestoreData runs; getItemCount and every bind read it, so it must be filled
     * before the adapter is attached.
     */
    private ArrayList<StoreProductsRespBuilder.StoreProductsRespData.ProductsList> shopBySubCatResponseData;
    private SharedPreferences.Editor prefsEditor;
    private StoreProductsRespBuilder.StoreProductsRespData.ProductsList selectedProduct;
    private GradientDrawable cart_update_ll_bg;
    /**
     * -1 means "keep the layout's icon size"; the holder constructor resizes the icon only when
     * these hold real pixel values.
     */
    int categoryIconWidth = -1, categoryIconHeight = -1;

    /**
     * Reads the feature flags once, so a change to those resources only takes effect for a new
     * adapter.
     */
    public CategoryRecyclerAdapter(Activity activity) {
        this.activity = activity;
        prefsEditor = activity.getSharedPreferences("GoShoppie", Context.MODE_PRIVATE).edit();
        this.isDetailEnabled = activity.getResources().getBoolean(R.bool.isDetailProductEnabled);
        this.isAddButtonEnabled = activity.getResources().getBoolean(R.bool.addButtonEnabled);
        this.isVariationsEnabled = activity.getResources().getBoolean(R.bool.showVariations);
        // For the "2" setting the icon takes half the screen width and is 1.4 times as tall, e.g.
        // 1080 px wide gives 540 x 756.
        if(activity.getResources().getString(R.string.productItemImageSize).equals("2")){
            categoryIconWidth = (int) (((double)(activity.getResources().getDisplayMetrics().widthPixels)/2));
            categoryIconHeight = (int) (categoryIconWidth*1.4);
        }
    }

    /**
     * Appends the new products and returns the total row count: with 10 rows already loaded and 5
     * passed in, it returns 15.
     */
    public int initOrRestoreData(StoreProductsRespBuilder.StoreProductsRespData.ProductsList[] respData, int grandTotalCart, String strClassNamePassed) {

        // A new list is made only when there is none or it is empty; otherwise the new products
        // are added after the ones already loaded.
        if (shopBySubCatResponseData == null || !(shopBySubCatResponseData.size() > 0)) {
            shopBySubCatResponseData = new ArrayList<>();
        }
        Collections.addAll(shopBySubCatResponseData, respData);
        // Publishes the whole accumulated list as an array, which the detail screen later reads by
        // position.
        ApplicationHolder.storeProductResponseBuilder = shopBySubCatResponseData.toArray(new StoreProductsRespBuilder.StoreProductsRespData.ProductsList[0]);
        grandTotal = grandTotalCart;
        strClassName = strClassNamePassed;
        return shopBySubCatResponseData.size();
    }

    /**
     * Runs once for each new row view; the three drawables are rebuilt on every call, and all
     * holders built after that share the new instances.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_landing_item, parent, false);
        // These must be set up before new MyViewHolder below, because its constructor assigns them
        // as backgrounds.
        addButtonDrawable = new GradientDrawable();
        addButtonDrawable.setColor(Color.parseColor(AppColors.addButton));
        addButtonDrawable.setCornerRadius(parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_5dp));

        removeButtonDrawable = new GradientDrawable();
        removeButtonDrawable.setColor(Color.parseColor(AppColors.removeButton));
        removeButtonDrawable.setCornerRadius(parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_5dp));

        cart_update_ll_bg = new GradientDrawable();
        cart_update_ll_bg.setColor(Color.parseColor(AppColors.addButton));
        cart_update_ll_bg.setCornerRadius( activity.getResources().getDimensionPixelSize(R.dimen.margin_5dp));

        // Binding of product data and listeners happens in onBindViewHolder, since RecyclerView
        // reuses this holder for other positions.
        return new MyViewHolder(view);
    }

    /**
     * Rebuilds all row state from the data on each bind, because a reused holder still carries
     * labels and visibility from the row it showed before.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Stored 1-based, so binding position 0 sets it to 1.
        currentItemPosition = position + 1;

        boolean isCartProduct = false;
        // With a non-empty cart, each cart entry's key (product id, "-", quantity text) is
        // compared with this row's key (store product id, "-", range name, space, unit name), e.g.
        // "P12-500 g".
        if (ApplicationHolder.myCartListArray.size() > 0) {
            for (MyCartProducts myCartProductItem : ApplicationHolder.myCartListArray) {
                String myCartItemKey = myCartProductItem.getProductId() + "-" + myCartProductItem.getProductQuantity();
                String cartItemKey = shopBySubCatResponseData.get(position).getStoreProductId() + "-" + shopBySubCatResponseData.get(position).getRangeName() + " " + shopBySubCatResponseData.get(position).getUnitName();
                if (myCartItemKey.equals(cartItemKey)) {
                    // Loads the cart's count into the local map so that later plus/minus taps
                    // start from it.
                    goToCartList.put(cartItemKey, myCartProductItem.getProductCount());
                    holder.cart_count_textview.setText(String.valueOf(myCartProductItem.getProductCount()));
                    holder.itemCountTxt.setText(String.valueOf(myCartProductItem.getProductCount()));
                    // The add/remove layout opens on its own only when rows do not lead to a
                    // detail screen.
                    if(!this.isDetailEnabled)
                        holder.addOrRemoveLayout.setVisibility(View.VISIBLE);
                    isCartProduct = true;
                    break;
                }else{
                    // Each non-matching cart entry hides the layout again; the loop stops at a
                    // match, so only the matching entry can leave it visible.
                    holder.addOrRemoveLayout.setVisibility(View.GONE);
                }
            }
            LogsUtils.INSTANCE.makeLogE("isCartProduct", ">>" + isCartProduct);
            // A row already in the cart shows the count control and hides the add icon; any other
            // row shows the reverse.
            if (isCartProduct) {
                holder.cart_update_ll.setVisibility(View.VISIBLE);
                holder.category_additems.setVisibility(View.GONE);
            } else {
                holder.cart_update_ll.setVisibility(View.GONE);
                holder.category_additems.setVisibility(View.VISIBLE);
            }
        } else {
            // With an empty cart every row resets to count 0 with the add icon visible, which
            // clears what a reused holder showed before.
            holder.cart_count_textview.setText(String.valueOf(0));
            holder.itemCountTxt.setText(String.valueOf(0));
            holder.cart_update_ll.setVisibility(View.GONE);
            holder.category_additems.setVisibility(View.VISIBLE);
            holder.addOrRemoveLayout.setVisibility(View.GONE);
        }
        holder.category_item_title.setText(shopBySubCatResponseData.get(position).getProductName());
        holder.product_weight_range.setTag(position);
        holder.category_additems.setTag(position);
        holder.plus_button.setTag(position);
        holder.minus_button.setTag(position);
        holder.addButton.setTag(position);
        holder.removeButton.setTag(position);
        // The heart icon and its selected state come from the shared favorites set, checked by
        // store product id.
        if (ApplicationHolder.favoriteItems.contains(shopBySubCatResponseData.get(position).getStoreProductId())) {
            holder.favButton.setImageResource(R.drawable.fav_select);
            holder.favButton.setSelected(true);
        } else {
            holder.favButton.setImageResource(R.drawable.fav_deselect);
            holder.favButton.setSelected(false);
        }
        holder.store_ll.setTag(position);
        holder.rlMain.setTag(position);

        // A failure in either lookup keeps the previous value, so the first variant's logo takes
        // priority over the first product logo whenever it can be read.
        String imgUrl = "";
        try {
            imgUrl = shopBySubCatResponseData.get(position).getProductLogo()[0];
        }catch (Exception e){

        }
        try{
            imgUrl = shopBySubCatResponseData.get(position).getVariantArrays()[0].getProductLogoVariant();
        }catch(Exception e){
            e.printStackTrace();
        }
        LogsUtils.INSTANCE.makeLogE("ImagesXX", "--" + imgUrl);
        // An empty URL is passed to Picasso as null, which makes Picasso skip the request and show
        // the no_image placeholder.
        Picasso.get().load(TextUtils.isEmpty(imgUrl) ? null : imgUrl).placeholder(R.drawable.no_image).into(holder.category_item_icon);

        holder.category_item_weight_price.setText(shopBySubCatResponseData.get(position).getRangeName() + " " + shopBySubCatResponseData.get(position).getUnitName());
        // Labels read "price currency", e.g. "45 INR"; the click handlers take the price back from
        // this text with split(" ")[0], so the number must come first.
        holder.category_item_new_price.setText(shopBySubCatResponseData.get(position).getOfferPrice()+" "+shopBySubCatResponseData.get(position).getCurrencyTitle());
        // The struck-through MRP appears only when it differs from the offer price, compared as
        // strings.
        if (shopBySubCatResponseData.get(position).getProductMRP().equals(shopBySubCatResponseData.get(position).getOfferPrice())) {
            holder.category_item_old_price.setVisibility(View.GONE);
        } else {
            holder.category_item_old_price.setVisibility(View.VISIBLE);
            holder.category_item_old_price.setText(shopBySubCatResponseData.get(position).getProductMRP()+" "+shopBySubCatResponseData.get(position).getCurrencyTitle());
            holder.category_item_old_price.setPaintFlags(holder.category_item_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The pack-size chooser appears only for products with more than one variant; INVISIBLE
        // keeps its space so rows stay aligned.
        if(shopBySubCatResponseData.get(position).getVariantArrays().length>1)
            holder.product_weight_range.setVisibility(View.VISIBLE);
        else
            holder.product_weight_range.setVisibility(View.INVISIBLE);

        // Returning true marks the long press as handled, so it does not also count as a click.
        holder.rlMain.setOnLongClickListener(new View.OnLongClickListener() {
             @Override
             public boolean onLongClick(View view) {
                 // Consume long clicks without any action
                 return true;
              }
        });

        holder.addOrRemoveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // One tap either opens the detail screen or adds a unit in place, depending on
        // isDetailEnabled; any exception inside is caught and printed.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isDetailEnabled) {

                        // The position comes from the view's tag rather than the captured
                        // position, so it always reflects the holder's latest bind.
                        selectedItemPos = (int) view.getTag();
                        ApplicationHolder.selectedItemPosition = selectedItemPos;
                        // Product_description reads the row at that position from this tab's list,
                        // not from the tab that loaded last.
                        ApplicationHolder.storeProductResponseBuilder = shopBySubCatResponseData.toArray(new StoreProductsRespBuilder.StoreProductsRespData.ProductsList[0]);
                        ApplicationHolder.productDescriptionBuilder = new ProductDescriptionBuilder();
                        // Both arrays are sized to the full variant and tag counts of the selected
                        // product before any of their slots are filled.
                        ProductDescriptionBuilder.ProductVariant[] productVariantsListArray = new ProductDescriptionBuilder.ProductVariant[shopBySubCatResponseData.get(selectedItemPos).getVariantArrays().length];
                        // Only the first tag titled SPECIFICATIONS (any case) is copied, into its
                        // own index; every other slot stays null.
                        ProductDescriptionBuilder.ProductTag[] productTagListArray = new ProductDescriptionBuilder.ProductTag[shopBySubCatResponseData.get(selectedItemPos).getProductTagList().length];

                        ApplicationHolder.productDescriptionBuilder.setProductId(shopBySubCatResponseData.get(selectedItemPos).getStoreProductId());
                        ApplicationHolder.productDescriptionBuilder.setProductName(shopBySubCatResponseData.get(selectedItemPos).getProductName());
                        // Takes the first image of the first variant, so the product needs at
                        // least one variant with one image or the catch below handles the failure.
                        ApplicationHolder.productDescriptionBuilder.setProductImage(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[0].getVariantImages()[0]);
                        ApplicationHolder.productDescriptionBuilder.setProductLogo(shopBySubCatResponseData.get(selectedItemPos).getProductLogo());
                        ApplicationHolder.productDescriptionBuilder.setProductRange(shopBySubCatResponseData.get(selectedItemPos).getRangeName());
                        ApplicationHolder.productDescriptionBuilder.setProductUnit(shopBySubCatResponseData.get(selectedItemPos).getUnitName());

                        String oldPrice, newPrice;
                        oldPrice = shopBySubCatResponseData.get(selectedItemPos).getProductMRP();
                        newPrice = shopBySubCatResponseData.get(selectedItemPos).getOfferPrice();
                        ApplicationHolder.productDescriptionBuilder.setOldPrice(oldPrice);
                        ApplicationHolder.productDescriptionBuilder.setOfferPrice(newPrice);
                        ApplicationHolder.productDescriptionBuilder.setCurrencyTitle(shopBySubCatResponseData.get(selectedItemPos).getCurrencyTitle());

                        // The HTML description is turned into styled text and then into a plain
                        // string for the builder.
                        ApplicationHolder.productDescriptionBuilder.setProductDescription(String.valueOf(Html.fromHtml(shopBySubCatResponseData.get(selectedItemPos).getSmallDescription())));

                        for (int i = 0; i < shopBySubCatResponseData.get(selectedItemPos).getProductTagList().length; i++) {
                            if (shopBySubCatResponseData.get(selectedItemPos).getProductTagList()[i].getTagTitle().equalsIgnoreCase("SPECIFICATIONS")) {
                                productTagListArray[i] = new ProductDescriptionBuilder.ProductTag();

                                productTagListArray[i].setProductTagTitle(shopBySubCatResponseData.get(selectedItemPos).getProductTagList()[i].getTagTitle());
                                String htmlString = shopBySubCatResponseData.get(selectedItemPos).getProductTagList()[i].getTagData();
                                productTagListArray[i].setProductTagData(String.valueOf(Html.fromHtml(htmlString)));

                                break;
                            }

                        }
                        ApplicationHolder.productDescriptionBuilder.setProductTags(productTagListArray);
                        // Every variant is copied field by field into the builder's own variant
                        // type, in the same order.
                        for (int i = 0; i < shopBySubCatResponseData.get(selectedItemPos).getVariantArrays().length; i++) {
                            productVariantsListArray[i] = new ProductDescriptionBuilder.ProductVariant();
                            productVariantsListArray[i].setRangeIdVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getRangeIdVariant());
                            productVariantsListArray[i].setUnitIdVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getUnitIdVariant());
                            productVariantsListArray[i].setUnitNameVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getUnitNameVariant());
                            productVariantsListArray[i].setPurchaseLimitVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getPurchaseLimitVariant());
                            productVariantsListArray[i].setUnlimitedStockVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getUnlimitedStockVariant());
                            productVariantsListArray[i].setStockBalanceVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getStockBalanceVariant());
                            productVariantsListArray[i].setOutOfStockVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getOutOfStockVariant());
                            productVariantsListArray[i].setStoreRangeIdVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getStoreRangeIdVariant());
                            productVariantsListArray[i].setProductMRPVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getProductMRPVariant());
                            productVariantsListArray[i].setOfferPriceVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getOfferPriceVariant());
                            productVariantsListArray[i].setRangeNameVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getRangeNameVariant());
                            productVariantsListArray[i].setProductLogoVariant(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getProductLogoVariant());
                            productVariantsListArray[i].setProductVariantImages(shopBySubCatResponseData.get(selectedItemPos).getVariantArrays()[i].getVariantImages());
                        }
                        ApplicationHolder.productDescriptionBuilder.setProductVariants(productVariantsListArray);
                        // Store the currently used variants hash map aside
                        int variantItemPost = position;
                        // Uses the position captured at bind time; this builds and publishes the
                        // variant map for the detail screen.
                        getVariantArrayItems(variantItemPost);

                        // Records which pager page was active so the landing screen can return to
                        // it later.
                        CategoryLandingScreen.currentViewPager = CategoryLandingScreen.viewPagerSelected;
                        Intent category_landing_intent = new Intent(activity, Product_description.class);
                        category_landing_intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        category_landing_intent.putExtra("subCategoryName", subCategoryName != null ? subCategoryName : "");
                        category_landing_intent.putExtra("selected_page", CategoryLandingScreen.viewPagerSelected);
                        category_landing_intent.putExtra("product_store", "store");
                        category_landing_intent.putExtra("variant", holder.category_item_weight_price.getText().toString());
                        category_landing_intent.putExtra("price", holder.category_item_new_price.getText().toString());
                        // The cart count is passed only when the row's count control is visible.
                        category_landing_intent.putExtra("cartCount", holder.cart_update_ll.getVisibility() == View.VISIBLE ? holder.cart_count_textview.getText().toString() : "0s");
                        activity.startActivity(category_landing_intent);
                        activity.overridePendingTransition(0, 0);
                    } else {
                        // The count label is reset to 0 for a variant not yet in the cart, so
                        // addButtonClick shows 1 after this tap.
                        holder.addOrRemoveLayout.setVisibility(View.VISIBLE);
                        if (!goToCartList.containsKey(shopBySubCatResponseData.get((int) view.getTag()).getStoreProductId() + "-" + holder.category_item_weight_price.getText().toString()))
                            holder.itemCountTxt.setText(String.valueOf(0));
                        addButtonClick(holder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Builds the variant map for this row, then hands it to the host activity's pack-size
        // dialog together with this row's size, price and count views and its product id.
        holder.product_weight_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All of a row's tags hold the same position, so reading the minus button's tag
                // below finds the same product.
                int variantItemPosition = (int)holder.product_weight_range.getTag();
                getVariantArrayItems(variantItemPosition);
                ((SuperCompatActivity) activity).Packselect_size_dialog(variantHashMap, holder.category_item_weight_price, holder.category_item_old_price, holder.category_item_new_price, shopBySubCatResponseData.get((int) holder.minus_button.getTag()).getStoreProductId(), holder.itemCountTxt, holder.cart_update_ll, holder.category_additems);
            }
        });

        // Handles the first add of a product from the add icon; the row then switches to the count
        // control showing 1.
        holder.category_additems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Store only 1 item in cart, irrespective of item count
                if (strClassName.equalsIgnoreCase("CategoryLandingScreen")) {
                    ((CategoryLandingScreen) activity).cartUpDate("add");
                } else {
                    ((GetProductsByBrand) activity).cartUpDate("add");
                }
                // Takes the numeric part of the price label, e.g. "45 INR" becomes 45.0, and adds
                // it to the cart total.
                String offerPrice = holder.category_item_new_price.getText().toString().split(" ")[0];
                double mPrice = Double.parseDouble(offerPrice);
                if (strClassName.equalsIgnoreCase("CategoryLandingScreen")) {
                    ((CategoryLandingScreen) activity).cartAmountUpdate(mPrice, "plus");
                } else {
                    ((GetProductsByBrand) activity).cartAmountUpdate(mPrice, "plus");
                }
                // Records the variant shown right now under a count of 1, overwriting any earlier
                // entry for that key.
                String cartItemKey = shopBySubCatResponseData.get((int) holder.category_additems.getTag()).getStoreProductId() + "-" + holder.category_item_weight_price.getText().toString();
                goToCartList.put(cartItemKey, 1);

                // Sets the product's count to "1" before the shared cart update, so that update
                // sees the new count.
                shopBySubCatResponseData.get((Integer) holder.plus_button.getTag()).setProductCount(1 + "");
                ApplicationHolder.updateUserCart(shopBySubCatResponseData.get((Integer) holder.plus_button.getTag()));

                // Runs after goToCartList holds the key, because updateCartData looks up the count
                // it copies into the shared cart there.
                updateCartData((int) holder.category_additems.getTag(), holder.category_item_weight_price, holder.category_item_new_price, holder.category_item_old_price);
                holder.cart_update_ll.setVisibility(View.VISIBLE);
                holder.itemCountTxt.setText(String.valueOf(1));
                holder.category_additems.setVisibility(View.GONE);
                // Shows the host's cart bar, now that the cart has at least one item.
                if (strClassName.equalsIgnoreCase("CategoryLandingScreen")) {
                    ((CategoryLandingScreen) activity).cart_display_inflate.setVisibility(View.VISIBLE);
                } else {
                    ((GetProductsByBrand) activity).cart_display_inflate.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.plus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addButtonClick(holder);
            }
        });

        holder.minus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minusButtonClick(holder);
            }
        });

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addButtonClick(holder);
            }
        });

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minusButtonClick(holder);
            }
        });

        holder.category_item_weight_price_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.product_weight_range.getTag();
        Log.v("tag", "on bind");
    }

    /**
     * Adds one unit of the variant shown; the row's count label, not goToCartList, gives the
     * starting count.
     */
    private void addButtonClick(final MyViewHolder holder) {

        String cartItemKey = shopBySubCatResponseData.get((int) holder.plus_button.getTag()).getStoreProductId() + "-" + holder.category_item_weight_price.getText().toString();
        // The host's item count goes up only for a variant not yet in the local map, so repeated
        // plus taps on one variant count it once.
        if (!goToCartList.containsKey(cartItemKey)) {
            if (strClassName.equalsIgnoreCase("CategoryLandingScreen")) {
                ((CategoryLandingScreen) activity).cartUpDate("add");
            } else {
                ((GetProductsByBrand) activity).cartUpDate("add");
            }
        }
        // Label "2" becomes 3, and both count labels show the new value.
        int count = Integer.parseInt(holder.itemCountTxt.getText().toString().trim());
        count++;
        holder.cart_count_textview.setText(count + "");
        holder.itemCountTxt.setText(count + "");
        Log.e("MRP PRICE", holder.category_item_new_price.getText().toString());
        // Every tap adds one unit's price, e.g. "45 INR" adds 45.0, whether or not the variant was
        // new.
        String offerPrice = holder.category_item_new_price.getText().toString().split(" ")[0];
        double mPrice = Double.parseDouble(offerPrice);
        if (strClassName.equalsIgnoreCase("CategoryLandingScreen")) {
            ((CategoryLandingScreen) activity).cartAmountUpdate(mPrice, "plus");
        } else {
            ((GetProductsByBrand) activity).cartAmountUpdate(mPrice, "plus");
        }
        // The key check above must run before this put; afterwards the key is always present.
        if (goToCartList.containsKey(cartItemKey)) {
            goToCartList.put(cartItemKey, goToCartList.get(cartItemKey) + 1);
        } else {
            goToCartList.put(cartItemKey, 1);
        }
        // The product's count string and the shared cart are updated with the new count before
        // updateCartData syncs the cart list.
        shopBySubCatResponseData.get((Integer) holder.plus_button.getTag()).setProductCount(count + "");
        ApplicationHolder.updateUserCart(shopBySubCatResponseData.get((Integer) holder.plus_button.getTag()));
        updateCartData((int) holder.plus_button.getTag(), holder.category_item_weight_price, holder.category_item_new_price, holder.category_item_old_price);
    }

    /**
     * Removes one unit: above 1 it decrements, at 1 it takes the variant out of the cart, and at 0
     * it only resets the labels.
     */
    private void minusButtonClick(final MyViewHolder holder) {
        String cartItemKey = shopBySubCatResponseData.get((int) holder.minus_button.getTag()).getStoreProductId() + "-" + holder.category_item_weight_price.getText().toString();
        String productId=shopBySubCatResponseData.get((int) holder.minus_button.getTag()).getStoreProductId();
        // The count comes from the row's label, so it needs a plain integer such as "3".
        int count = Integer.parseInt(holder.itemCountTxt.getText().toString().trim());
        // At 0 nothing is in the cart, so the method returns before the amount update at the end.
        if (count == 0) {
            holder.itemCountTxt.setText("" + 0);
            holder.cart_count_textview.setText("" + 0);
            return;
        } else {
            // The local map must already hold this key, since its stored count is unboxed and
            // reduced by one.
            if (count > 1) {

                count -= 1;
                holder.itemCountTxt.setText(String.valueOf(count));
                holder.cart_count_textview.setText(String.valueOf(count));
                holder.category_additems.setVisibility(View.GONE);
                holder.cart_update_ll.setVisibility(View.VISIBLE);
                // For a count going from 3 to 2, the map entry drops by one, e.g. 3 to 2, and the
                // shared cart then gets the new count through updateCartData.
                goToCartList.put(cartItemKey, goToCartList.get(cartItemKey) - 1);
                shopBySubCatResponseData.get((Integer) holder.plus_button.getTag()).setProductCount(count + "");
                ApplicationHolder.updateUserCart(shopBySubCatResponseData.get((Integer) holder.plus_button.getTag()));
                updateCartData((int) holder.minus_button.getTag(), holder.category_item_weight_price, holder.category_item_new_price, holder.category_item_old_price);
            } else {
                // Removing the last unit also drops the product id from product_usercart.
                ApplicationHolder.product_usercart.remove(productId);
                for (MyCartProducts myCartProductItem : ApplicationHolder.myCartListArray) {
                    String myCartItemKey = myCartProductItem.getProductId() + "-" + myCartProductItem.getProductQuantity();
                    if (cartItemKey.equals(myCartItemKey)) {
                        // The loop breaks right after removing, so the for-each never continues
                        // over the changed list.
                        ApplicationHolder.myCartListArray.remove(myCartProductItem);
                        holder.itemCountTxt.setText(String.valueOf(0));
                        holder.cart_count_textview.setText(String.valueOf(0));
                        break;
                    }
                }

                // Dropping the key means the next plus tap counts the variant as new and raises
                // the host's item count again.
                goToCartList.remove(cartItemKey);
                if (strClassName.equalsIgnoreCase("CategoryLandingScreen")) {
                    ((CategoryLandingScreen) activity).cartUpDate("sub");
                } else {
                    ((GetProductsByBrand) activity).cartUpDate("sub");
                }
                holder.category_additems.setVisibility(View.VISIBLE);
                holder.cart_update_ll.setVisibility(View.GONE);
                holder.addOrRemoveLayout.setVisibility(View.GONE);
            }
        }
        // Runs after both the decrement and the removal path, taking one unit's price off the cart
        // total.
        String offerPrice = holder.category_item_new_price.getText().toString().split(" ")[0];
        double mPrice = Double.parseDouble(offerPrice);
        if (strClassName.equalsIgnoreCase("CategoryLandingScreen")) {
            ((CategoryLandingScreen) activity).cartAmountUpdate(mPrice, "minus");
        } else {
            ((GetProductsByBrand) activity).cartAmountUpdate(mPrice, "minus");
        }
    }


    /**
     * Reads the list built by initOrRestoreData, which must have run before the adapter is
     * attached.
     */
    @Override
    public int getItemCount() {
        return shopBySubCatResponseData.size();
    }


    /**
     * Not static, so its constructor reads the adapter's flags, icon size and drawables; one
     * holder is made for each inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView category_item_title;
        TextView slider_inflator_textview;
        TextView category_item_weight_price;
        TextView category_item_old_price;
        TextView category_item_new_price;
        ImageView product_weight_range;
        ImageView category_item_icon;
        ImageView category_additems;
        LinearLayout store_ll;
        ConstraintLayout rlMain;
        LinearLayout cart_update_ll;
        TextView cart_count_textview;
        android.widget.ImageButton minus_button;
        android.widget.ImageButton plus_button;
        LinearLayout category_item_weight_price_ll;
        TextView itemCountTxt;
        Button addButton;
        Button removeButton;
        FrameLayout smallAddButtonLayout;
        ImageButton favButton;
        RelativeLayout addOrRemoveLayout;
        MyViewHolder(View view) {
            super(view);

            category_item_title = view.findViewById(R.id.category_item_title);
            slider_inflator_textview = view.findViewById(R.id.slider_inflator_textview);
            category_item_weight_price = view.findViewById(R.id.category_item_weight_price);
            category_item_old_price = view.findViewById(R.id.category_item_old_price);
            category_item_new_price = view.findViewById(R.id.category_item_new_price);
            product_weight_range = view.findViewById(R.id.product_weight_range);
            category_item_icon = view.findViewById(R.id.category_item_icon);
            category_item_title.setTextColor(Color.parseColor(AppColors.pageHeader));
            // Applies the half-screen size worked out in the adapter's constructor; the cast needs
            // the icon to sit inside a RelativeLayout.
            if(categoryIconWidth!=-1){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) category_item_icon.getLayoutParams();
                layoutParams.width = categoryIconWidth;
                layoutParams.height = categoryIconHeight;
                category_item_icon.setLayoutParams(layoutParams);
            }
            category_additems = view.findViewById(R.id.category_additems);
            store_ll = view.findViewById(R.id.store_ll);
            rlMain = view.findViewById(R.id.rlMain);
            cart_update_ll = view.findViewById(R.id.cart_update_ll);
            cart_count_textview = view.findViewById(R.id.cart_count_textview);
            minus_button = view.findViewById(R.id.minus_button);
            plus_button = view.findViewById(R.id.plus_button);
            category_item_weight_price_ll = view.findViewById(R.id.category_item_weight_price_ll);
            itemCountTxt = view.findViewById(R.id.itemCountTxt);
            addButton = view.findViewById(R.id.addButton);
            removeButton = view.findViewById(R.id.removeButton);
            smallAddButtonLayout = view.findViewById(R.id.smallAddButtonLayout);
            // Whether the small add button shows is fixed when the holder is built, by the
            // resource flag read in the adapter's constructor.
            if(isAddButtonEnabled){
                smallAddButtonLayout.setVisibility(View.VISIBLE);
            }else{
                smallAddButtonLayout.setVisibility(View.GONE);
            }
            if(!isVariationsEnabled)
                category_item_weight_price_ll.setVisibility(View.GONE);

            // The setBackground calls need API 16 or later; older devices use the older
            // setBackgroundDrawable.
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN){
                cart_update_ll.setBackground(cart_update_ll_bg);
            }else{
                cart_update_ll.setBackgroundDrawable(cart_update_ll_bg);
            }
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN){
                addButton.setBackground(addButtonDrawable);
                removeButton.setBackground(removeButtonDrawable);
            }else{
                addButton.setBackgroundDrawable(addButtonDrawable);
                removeButton.setBackgroundDrawable(removeButtonDrawable);
            }
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN){
                // Wraps the chooser's background and tints it with the page header color; on older
                // versions it keeps its default look.
                Drawable drawable = DrawableCompat.wrap(product_weight_range.getBackground());
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(AppColors.pageHeader)));
                product_weight_range.setBackground(drawable);
            }
            // The heart icon gets the active-favorite tint from API 21 on, where image tint lists
            // are available.
            favButton = itemView.findViewById(R.id.favButton);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                favButton.setImageTintList(ColorStateList.valueOf(Color.parseColor(AppColors.activeFav)));
            }
            // Toggles the favorite for the row whose position is stored as this holder's itemView
            // tag, then saves the changed state.
            favButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Stored in a field shared by all holders; it only needs to live for this
                    // handler.
                    selectedProduct = shopBySubCatResponseData.get((int) itemView.getTag());
                    v.setSelected(!v.isSelected());
                    if(v.isSelected()) {
                        favButton.setImageResource(R.drawable.fav_select);
                        ApplicationHolder.favoriteItems.add(selectedProduct.getStoreProductId());
                        ApplicationHolder.favoriteItemProducts.add(selectedProduct);
                    } else {
                        favButton.setImageResource(R.drawable.fav_deselect);
                        ApplicationHolder.favoriteItems.remove(selectedProduct.getStoreProductId());
                        ApplicationHolder.favoriteItemProducts.remove(selectedProduct);
                    }
                    // Saves the id set and a Gson JSON copy of the favorite products list under
                    // two separate preference keys, each written with apply().
                    prefsEditor.putStringSet("favorites", ApplicationHolder.favoriteItems).apply();
                    String json = new Gson().toJson(ApplicationHolder.favoriteItemProducts);
                    prefsEditor.putString("favoriteProducts", json).apply();
                }
            });

            addOrRemoveLayout = view.findViewById(R.id.addOrRemoveLayout);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Brings the shared cart list in line with the local count for the variant shown in the row,
     * adding a cart entry when that key is not there yet.
     */
    private void updateCartData(int position, TextView cartweight, TextView cartPrice, TextView cartMrpPrice) {

        List<String> myCartList = new ArrayList<>();
        // the range id of the pack size shown
        String storeRangeId = shopBySubCatResponseData.get(position).getStoreRangeId();
        // Starts from the product's own range id, then takes the range id of any variant whose
        // "range unit" text equals the size label with parentheses removed, e.g. "(500 g)" becomes
        // "500 g".
        for (StoreProductsRespBuilder.StoreProductsRespData.ProductsList.VariantArray variant : shopBySubCatResponseData.get(position).getVariantArrays()) {
            if ((variant.getRangeNameVariant() + " " + variant.getUnitNameVariant()).equals(cartweight.getText().toString().replace("(", "").replace(")", ""))) {
                storeRangeId = variant.getStoreRangeIdVariant();
            }
        }
        // Walks the local map by index with getEntry until it finds the entry for this row's key,
        // then stops at the break below.
        for (int i = 0; i <= goToCartList.size(); i++) {
            Map.Entry<String, Integer> textWeight = goToCartList.getEntry(i);
            // Strips parentheses from the size label, so a label shown as "(500 g)" yields the key
            // "P12-500 g".
            String cartItemKey = shopBySubCatResponseData.get(position).getStoreProductId() + "-" + cartweight.getText().toString().replace("(", "").replace(")", "");
            if (textWeight.getKey().equals(cartItemKey)) {
                // With a non-empty cart, a matching entry gets the local count, and every cart key
                // is collected so a missing one can be added.
                if (ApplicationHolder.myCartListArray.size() > 0) {
                    for (MyCartProducts myCartProductItem : ApplicationHolder.myCartListArray) {
                        String myCartItemKey = myCartProductItem.getProductId() + "-" + myCartProductItem.getProductQuantity();
                        if (myCartItemKey.equals(cartItemKey)) {
                            myCartProductItem.setProductCount(textWeight.getValue());
                        }
                        myCartList.add(myCartProductItem.getProductId() + "-" +
                                myCartProductItem.getProductQuantity());
                    }

                    // Only a variant not already in the cart gets a new entry, so a cart key is
                    // never added twice.
                    if (!myCartList.contains(cartItemKey)) {
                        MyCartProducts myCartProducts = new MyCartProducts();
                        myCartProducts.setProductStoreId(ApplicationHolder.selectedStoreId);
                        myCartProducts.setProductStoreName(ApplicationHolder.selectedStoreName);
                        myCartProducts.setProductId(shopBySubCatResponseData.get(position).getStoreProductId());
                        myCartProducts.setProductImage(shopBySubCatResponseData.get(position).getVariantArrays()[0].getVariantImages()[0]);
                        myCartProducts.setProductName(shopBySubCatResponseData.get(position).getProductName());
                        myCartProducts.setProductPrice(cartPrice.getText().toString());
                        myCartProducts.setProductQuantity(cartweight.getText().toString().replace("(", "").replace(")", ""));
                        myCartProducts.setProductCount(goToCartList.get(textWeight.getKey()));
                        myCartProducts.setStoreRangeId(storeRangeId);

                        // An empty old-price label falls back to the product's MRP; otherwise the
                        // number before the first space is used.
                        if (cartMrpPrice.getText().toString().isEmpty())
                            myCartProducts.setProductMRP(shopBySubCatResponseData.get(position).getProductMRP());
                        else
                            myCartProducts.setProductMRP(cartMrpPrice.getText().toString().split(" ")[0]);

                        ApplicationHolder.myCartListArray.add(myCartProducts);
                    }
                } else {
                    // With an empty cart the entry is added directly, with the same fields as the
                    // branch above.
                    MyCartProducts myCartProducts = new MyCartProducts();
                    myCartProducts.setProductStoreId(ApplicationHolder.selectedStoreId);
                    myCartProducts.setProductStoreName(ApplicationHolder.selectedStoreName);
                    myCartProducts.setProductId(shopBySubCatResponseData.get(position).getStoreProductId());
                    myCartProducts.setProductImage(shopBySubCatResponseData.get(position).getVariantArrays()[0].getVariantImages()[0]);
                    myCartProducts.setProductName(shopBySubCatResponseData.get(position).getProductName());
                    myCartProducts.setProductPrice(cartPrice.getText().toString());
                    myCartProducts.setProductQuantity(cartweight.getText().toString().replace("(", "").replace(")", ""));
                    myCartProducts.setProductCount(goToCartList.get(textWeight.getKey()));
                    myCartProducts.setStoreRangeId(storeRangeId);

                    if (cartMrpPrice.getText().toString().isEmpty())
                        myCartProducts.setProductMRP(shopBySubCatResponseData.get(position).getProductMRP());
                    else
                        myCartProducts.setProductMRP(cartMrpPrice.getText().toString().split(" ")[0]);

                    ApplicationHolder.myCartListArray.add(myCartProducts);
                }
                // Ends the search after the first matching key.
                break;
            }
        }
    }


    /**
     * Builds, for one product, a map from each pack size to its price pair, and publishes it
     * together with the raw variants.
     */
    private void getVariantArrayItems(int position) {
        String currencyCode = shopBySubCatResponseData.get(position).getCurrencyTitle();
        StoreProductsRespBuilder.StoreProductsRespData.ProductsList.VariantArray[] variantArrays = shopBySubCatResponseData.get(position).getVariantArrays();
        // Store the currently used variants hash map aside
        variantHashMap = new CustomHashMap<>();

        for (StoreProductsRespBuilder.StoreProductsRespData.ProductsList.VariantArray variantArrayItems : variantArrays) {
            // Key is "range unit", e.g. "500 g"; value is "offer currency,MRP currency", e.g. "45
            // INR,50 INR", so the value can be split at the comma.
            variantHashMap.put(variantArrayItems.getRangeNameVariant() + " " + variantArrayItems.getUnitNameVariant(), variantArrayItems.getOfferPriceVariant()+" "+currencyCode + "," + variantArrayItems.getProductMRPVariant()+" "+currencyCode);
        }

        // Shares the same map instance globally, so the next call to this method replaces what the
        // detail screen and size dialog can read.
        ApplicationHolder.variantHashMapGlobal = variantHashMap;
        ApplicationHolder.selectedProductVariants = variantArrays;
    }
}
