/*
 * Fills a ListView with the home-screen offers, one row per offer, and lets the user add, increase
 * or reduce a product in the cart straight from the row. Each row draws its image, badge, label
 * and prices from the offers array, then checks ApplicationHolder.myCartListArray to decide
 * between the add icon and the quantity counter. Cart counts are kept in the static goToCartList
 * under the key "storeProductId-range unit". Every change is reported to the hosting activity,
 * which must be a GetHomeOffers for the cart calls and a SuperCompatActivity for the variant
 * picker. Tapping a row fills a ProductDescriptionBuilder in ApplicationHolder and opens
 * Product_description.
 */
package google.android.goshoppilibrary.storeproperties;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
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
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.productDesription.ProductDescriptionBuilder;
import google.android.goshoppilibrary.productDesription.Product_description;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCartProducts;

public class GetHomeOffersAdapter extends BaseAdapter {

    /**
     * Cart quantities keyed by store product id, a dash and the displayed variant label, e.g.
     * "57-500 g" -> 2. It is static, so it is shared by every adapter instance and outlives any
     * one list, and it is handed whole to updateCartData on each change.
     */
    public static CustomHashMap<String, Integer> goToCartList = new CustomHashMap<String, Integer>();
    /**
     * Index of the row last tapped, read back from the icon's tag and mirrored into
     * ApplicationHolder.selectedItemPosition.
     */
    public static int selectedItemPos = 0;
    Activity activity;
    /**
     * Offers shown by this adapter; the same array reference is also published to
     * ApplicationHolder in the constructor.
     */
    google.android.goshoppilibrary.Getsets.GetHomeOffers.HomeOffersData homeOffersData[];
    /**
     * Variant label to price pair map for the most recently asked row; it stays null until
     * getVariantArrayItems runs for the first time.
     */
    CustomHashMap<String, String> variantHashMap;

    public GetHomeOffersAdapter(Activity activity, google.android.goshoppilibrary.Getsets.GetHomeOffers.HomeOffersData[] homeOffersData) {
        this.activity = activity;
        this.homeOffersData = homeOffersData;
        // Shares this exact array with the rest of the app, so a later adapter replaces what other
        // screens read from ApplicationHolder.homeOffersData.
        ApplicationHolder.homeOffersData = homeOffersData;

    }

    @Override
    public int getCount() {
        // One row per offer; an empty array gives an empty list.
        return homeOffersData.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the offer, so callers index homeOffersData
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row gets its own view type, so ListView only hands back a convertView that was built
     * for this same position and rows are never recycled across products. ListView rejects a view
     * type count below one, so at least one type is reported even when the offers array is empty.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        // With one type per position, each type value lies in the range 0 to getViewTypeCount() -
        // 1, as ListView requires.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Storediscounts_viewholder holder;
        // Holder pattern: view lookups run only when a row is first inflated and are cached in the
        // view's tag for later binds.
        if (convertView == null) {
            // With a null root the attach flag has no effect and the layout's own root layout
            // parameters are not applied.
            convertView = activity.getLayoutInflater().inflate(R.layout.storediscounts_inflator, null, true);
            holder = new Storediscounts_viewholder();
            holder.slider_inflator_textview = (TextView) convertView.findViewById(google.android.goshoppilibrary.R.id.slider_inflator_textview);
            holder.category_item_old_price = (TextView) convertView.findViewById(google.android.goshoppilibrary.R.id.category_item_old_price);
            holder.category_item_icon = (ImageView) convertView.findViewById(google.android.goshoppilibrary.R.id.category_item_icon);
            holder.arrivalType_icon = (ImageView) convertView.findViewById(google.android.goshoppilibrary.R.id.category_item_type);
            holder.categoryItemTitleText = (TextView) convertView.findViewById(google.android.goshoppilibrary.R.id.category_item_title);
            holder.category_item_weight_price = (TextView) convertView.findViewById(google.android.goshoppilibrary.R.id.category_item_weight_price);
            holder.productWeightRange = (ImageView) convertView.findViewById(google.android.goshoppilibrary.R.id.product_weight_range);
            holder.category_item_new_price = (TextView) convertView.findViewById(google.android.goshoppilibrary.R.id.category_item_new_price);
            holder.category_additems = (ImageView) convertView.findViewById(google.android.goshoppilibrary.R.id.category_additems);
            holder.store_ll = (LinearLayout) convertView.findViewById(google.android.goshoppilibrary.R.id.store_ll);
            holder.cart_update_ll = (LinearLayout) convertView.findViewById(google.android.goshoppilibrary.R.id.cart_update_ll);
            holder.category_item_weight_price_ll = (LinearLayout) convertView.findViewById(google.android.goshoppilibrary.R.id.category_item_weight_price_ll);
            holder.cart_count_textview = (TextView) convertView.findViewById(google.android.goshoppilibrary.R.id.cart_count_textview);
            holder.minus_button = (ImageButton) convertView.findViewById(google.android.goshoppilibrary.R.id.minus_button);
            holder.plus_button = (ImageButton) convertView.findViewById(google.android.goshoppilibrary.R.id.plus_button);
            convertView.setTag(holder);
        } else {
            holder = (Storediscounts_viewholder) convertView.getTag();
        }

        // The position is stored in the tags so the row click and the variant button can recover
        // which offer they belong to.
        holder.category_item_icon.setTag(Integer.valueOf(position));
        holder.productWeightRange.setTag(Integer.valueOf(position));

        // Uses the first product image, so each offer needs at least one image entry; no_image
        // shows while loading and when the load fails.
        Picasso.get()
                .load(homeOffersData[position].getProduct_images()[0])
                .placeholder(google.android.goshoppilibrary.R.drawable.no_image)
                .error(google.android.goshoppilibrary.R.drawable.no_image)
                .into(holder.category_item_icon);

        // Type "1" shows the new arrival badge and "2" the best seller badge; any other value
        // leaves the badge as the layout defines it.
        if (homeOffersData[position].getOffers_type().equals("1")) {
            holder.arrivalType_icon.setVisibility(View.VISIBLE);
            holder.arrivalType_icon.setImageResource(R.drawable.new_arrival);
        } else if (homeOffersData[position].getOffers_type().equals("2")) {
            holder.arrivalType_icon.setVisibility(View.VISIBLE);
            holder.arrivalType_icon.setImageResource(R.drawable.best_seller);
        }

        String productTitle = homeOffersData[position].getProduct_name();
        holder.categoryItemTitleText.setText(productTitle);

        // This label, e.g. "500 g", is part of every cart key built below, and the variant dialog
        // may later rewrite it, which moves the row onto another variant's key.
        holder.category_item_weight_price.setText(homeOffersData[position].getRange_name() + " " + homeOffersData[position].getUnit_name());
        Boolean findMatch = false;
        // When the cart list is empty, the add icon is shown and the counter is hidden.
        if (ApplicationHolder.myCartListArray.size() > 0) {
            String storeQuntity;
            for (MyCartProducts cartProducts : ApplicationHolder.myCartListArray) {
                // A cart entry's key is its product id and quantity text; e.g. id "57" with
                // quantity "500 g" gives "57-500 g", matching an offer with store_product_id 57,
                // range 500 and unit g.
                storeQuntity=cartProducts.getProductId() + "-" + cartProducts.getProductQuantity();
                String fullQuntity = homeOffersData[position].getStore_product_id() + "-" + homeOffersData[position].getRange_name() + " " + homeOffersData[position].getUnit_name();
                if (storeQuntity.equals(fullQuntity)) {

                    // The label was just set from the same range and unit, so this key equals
                    // fullQuntity; seeding goToCartList with the cart's count lets plus and minus
                    // continue from that count.
                    storeQuntity = homeOffersData[position].getStore_product_id() + "-" + holder.category_item_weight_price.getText().toString();
                    goToCartList.put(storeQuntity, cartProducts.getProductCount());
                    holder.cart_count_textview.setText(String.valueOf(cartProducts.getProductCount()));
                    findMatch = true;
                    break;
                }
            }
            if (findMatch) {
                //put cart_update_ll visible
                holder.cart_update_ll.setVisibility(View.VISIBLE);
                holder.category_additems.setVisibility(View.GONE);
            } else {
                // hide cart_update_ll
                holder.cart_update_ll.setVisibility(View.GONE);
                holder.category_additems.setVisibility(View.VISIBLE);
            }
        } else {
            holder.cart_update_ll.setVisibility(View.GONE);
            holder.category_additems.setVisibility(View.VISIBLE);
        }

        // for cost check
        if (homeOffersData[position].getVariantsList()[0].getOffer_price().equals(homeOffersData[position].getVariantsList()[0].getProduct_mrp())) {
            holder.category_item_old_price.setVisibility(View.GONE);
        } else {
            holder.category_item_old_price.setVisibility(View.VISIBLE);
            holder.category_item_old_price.setText(homeOffersData[position].getVariantsList()[0].getProduct_mrp() + " " + homeOffersData[position].getCurrency_title());
            // ORs the strike-through flag onto the existing paint flags so the other flags are
            // kept.
            holder.category_item_old_price.setPaintFlags(holder.category_item_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The size selector is offered only when the offer has more than one variant.
        if (homeOffersData[position].getVariantsList().length > 1) {
            holder.productWeightRange.setVisibility(View.VISIBLE);
        } else {
            holder.productWeightRange.setVisibility(View.GONE);
        }

        // Shown as "price currency", e.g. "45 Rs"; the click handlers split this text on spaces
        // and parse the first token as a double, so the price must be a plain number.
        holder.category_item_new_price.setText(homeOffersData[position].getOffer_price() + " " + homeOffersData[position].getCurrency_title());

        // This is the same object as holder, taken from the tag; the listeners below use it to
        // read and change this row's views.
        final Storediscounts_viewholder capturedHolder = (Storediscounts_viewholder) convertView.getTag();
        // Add icon: counts a new cart line, adds one unit's price, records a count of 1 under the
        // row's key, reports it to the activity, then switches the row to the counter and shows
        // the cart bar.
        holder.category_additems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GetHomeOffers) activity).cartUpDate("add");
                String productPrise = capturedHolder.category_item_new_price.getText().toString();
                String[] spiltString = productPrise.split(" ");
                // E.g. "45.5 Rs" splits into "45.5" and "Rs", giving 45.5 to add to the cart
                // total.
                double price = Double.parseDouble(spiltString[0]);
                ((GetHomeOffers) activity).cartAmountUpdate(price, "plus");
                // Built from the displayed label, so after a variant change the key follows the
                // chosen variant.
                String member_id = homeOffersData[position].getStore_product_id() + "-" + capturedHolder.category_item_weight_price.getText().toString();
                goToCartList.put(member_id, 1);
                ((GetHomeOffers) activity).updateCartData(position, goToCartList, homeOffersData,
                        capturedHolder.category_item_weight_price.getText().toString(),
                        capturedHolder.category_item_new_price.getText().toString(), capturedHolder.category_item_old_price);
                capturedHolder.cart_update_ll.setVisibility(View.VISIBLE);
                capturedHolder.cart_count_textview.setText(String.valueOf(1));
                capturedHolder.category_additems.setVisibility(View.GONE);
                ((GetHomeOffers) activity).cart_display_inflate.setVisibility(View.VISIBLE);
            }
        });

        holder.plus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String member_id = homeOffersData[position].getStore_product_id() + "-" + capturedHolder.category_item_weight_price.getText().toString();

                // The line-item count goes up only when this key is new; further presses change
                // only quantity and amount.
                if (!goToCartList.containsKey(member_id)) {
                    ((GetHomeOffers) activity).cartUpDate("add");
                }
                String possition = capturedHolder.cart_count_textview.getText().toString();
                // The current count is read back from the counter text, so that text must hold a
                // plain integer.
                int cart_count = Integer.parseInt(possition.trim());
                cart_count += 1;
                String plusCount = cart_count + "";
                capturedHolder.cart_count_textview.setText(plusCount);
                String productPrise = capturedHolder.category_item_new_price.getText().toString();
                Log.e("MRP PRICE", productPrise);
                String[] spiltString = productPrise.split(" ");
                double price = Double.parseDouble(spiltString[0]);
                ((GetHomeOffers) activity).cartAmountUpdate(price, "plus");
                // The map count is moved by one separately from the displayed counter; the two
                // agree because both are seeded from the same cart count when the row binds or the
                // add icon is pressed.
                if (goToCartList.containsKey(member_id)) {
                    int _cart_count = goToCartList.get(member_id);
                    _cart_count += 1;
                    goToCartList.put(member_id, _cart_count);
                } else {
                    goToCartList.put(member_id, 1);
                }

                ((GetHomeOffers) activity).updateCartData(position, goToCartList, homeOffersData,
                        capturedHolder.category_item_weight_price.getText().toString(),
                        capturedHolder.category_item_new_price.getText().toString(),

                        capturedHolder.category_item_old_price);
            }
        });


        holder.minus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Clicked Position", String.valueOf(position));
                String member_id = homeOffersData[position].getStore_product_id() + "-" + capturedHolder.category_item_weight_price.getText().toString();

                String possition = capturedHolder.cart_count_textview.getText().toString();
                int cart_count = Integer.parseInt(possition.trim());
                // At a count of one or less the product leaves the cart entirely: its cart entry,
                // found with the same "id-quantity" key, and its map entry are removed, and the
                // row returns to the add icon.
                if (cart_count <= 1) {
                    MyCartProducts deleteCart = null;
                    for (MyCartProducts cartProducts : ApplicationHolder.myCartListArray) {
                        String fullQuntity = cartProducts.getProductId() + "-" + cartProducts.getProductQuantity();
                        if (member_id.equals(fullQuntity)) {
                            deleteCart = cartProducts;
                            break;
                        }
                    }
                    ApplicationHolder.myCartListArray.remove(deleteCart);
                    goToCartList.remove(member_id);
                    ((GetHomeOffers) activity).cartUpDate("sub");
                    capturedHolder.category_additems.setVisibility(View.VISIBLE);
                    capturedHolder.cart_update_ll.setVisibility(View.GONE);
                } else {

                    cart_count -= 1;
                    String minusCount = cart_count + "";
                    capturedHolder.cart_count_textview.setText(minusCount);

                    capturedHolder.category_additems.setVisibility(View.GONE);
                    capturedHolder.cart_update_ll.setVisibility(View.VISIBLE);

                    // Lowers the stored count in step with the counter, e.g. 3 becomes 2, before
                    // sending the map to updateCartData.
                    int _cart_count = goToCartList.get(member_id);
                    _cart_count -= 1;
                    goToCartList.put(member_id, _cart_count);

                    ((GetHomeOffers) activity).updateCartData(position, goToCartList, homeOffersData,
                            capturedHolder.category_item_weight_price.getText().toString(),
                            capturedHolder.category_item_new_price.getText().toString(),

                            capturedHolder.category_item_old_price);
                }
                // The unit price is subtracted in both branches, so removing the last unit also
                // takes one price off the total.
                String productPrise = capturedHolder.category_item_new_price.getText().toString();
                String[] spiltString = productPrise.split(" ");
                double price = Double.parseDouble(spiltString[0]);
                ((GetHomeOffers) activity).cartAmountUpdate(price, "minus");

            }
        });

        // Row click: copies the offer into a new ProductDescriptionBuilder in ApplicationHolder
        // and opens the product description page.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the icon's tag set during binding; with one view type per
                // position it equals this row's position.
                selectedItemPos = (Integer) capturedHolder.category_item_icon.getTag();
                ApplicationHolder.selectedItemPosition = selectedItemPos;
                ApplicationHolder.productDescriptionBuilder = new ProductDescriptionBuilder();
                // Both arrays are sized to the offer's variant and tag counts and filled one
                // element per index below.
                ProductDescriptionBuilder.ProductVariant[] productVariants = new ProductDescriptionBuilder.ProductVariant[
                        homeOffersData[selectedItemPos].getVariantsList().length];
                ProductDescriptionBuilder.ProductTag[] productTags = new ProductDescriptionBuilder.ProductTag[
                        homeOffersData[selectedItemPos].getProduct_tags().length];
                // The store id and name come from the app-wide store selection, not from the
                // offer.
                ApplicationHolder.productDescriptionBuilder.setProductStoreId(ApplicationHolder.selectedStoreId);
                ApplicationHolder.productDescriptionBuilder.setProductStoreName(ApplicationHolder.selectedStoreName);
                ApplicationHolder.productDescriptionBuilder.setProductId(homeOffersData[selectedItemPos].getStore_product_id());
                ApplicationHolder.productDescriptionBuilder.setProductName(homeOffersData[selectedItemPos].getProduct_name());
                ApplicationHolder.productDescriptionBuilder.setProductImage(homeOffersData[selectedItemPos].getProduct_images()[0]);
                ApplicationHolder.productDescriptionBuilder.setProductLogo(homeOffersData[selectedItemPos].getProduct_images());
                ApplicationHolder.productDescriptionBuilder.setProductRange(homeOffersData[selectedItemPos].getRange_name());
                ApplicationHolder.productDescriptionBuilder.setProductUnit(homeOffersData[selectedItemPos].getUnit_name());
                // The builder takes the offer's top-level MRP and offer price, whereas the row's
                // struck-out price came from the first variant.
                ApplicationHolder.productDescriptionBuilder.setOldPrice(homeOffersData[selectedItemPos].getProduct_mrp());
                ApplicationHolder.productDescriptionBuilder.setOfferPrice(homeOffersData[selectedItemPos].getOffer_price());
                ApplicationHolder.productDescriptionBuilder.setCurrencyTitle(homeOffersData[selectedItemPos].getCurrency_title());
                ApplicationHolder.productDescriptionBuilder.setProductDescription(homeOffersData[selectedItemPos].getSmall_description().toString());
                // Each tag text becomes one tag's data, in the order the server sent them.
                for (int i = 0; i < productTags.length; i++) {
                    productTags[i] = new ProductDescriptionBuilder.ProductTag();
                    productTags[i].setProductTagData(homeOffersData[selectedItemPos].getProduct_tags()[i]);
                }
                ApplicationHolder.productDescriptionBuilder.setProductTags(productTags);
                // variant
                for (int i = 0; i < homeOffersData[selectedItemPos].getVariantsList().length; i++){
                    productVariants[i] = new ProductDescriptionBuilder.ProductVariant();
                    productVariants[i].setRangeIdVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getStore_range_id());
                    productVariants[i].setUnitIdVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getUnit_id());
                    productVariants[i].setUnitNameVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getUnit_name());
                    productVariants[i].setPurchaseLimitVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getPurchase_limit());
                    productVariants[i].setUnlimitedStockVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getUnlimited_stock());
                    productVariants[i].setStockBalanceVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getStock_balance());
                    productVariants[i].setOutOfStockVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getOut_of_stock());
                    productVariants[i].setStoreRangeIdVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getStore_range_id());
                    productVariants[i].setProductMRPVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getProduct_mrp());
                    productVariants[i].setOfferPriceVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getOffer_price());
                    productVariants[i].setRangeNameVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getRange_name());
                    productVariants[i].setProductLogoVariant(homeOffersData[selectedItemPos].getVariantsList()[i].getProduct_image());

                }
                ApplicationHolder.productDescriptionBuilder.setProductVariants(productVariants);
                // Rebuilds the variant map and its global copy for this row before the description
                // page opens.
                getVariantArrayItems(position);
                Intent in = new Intent(activity, Product_description.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The description page gets the label and price as currently displayed, so a size
                // picked in the dialog carries over.
                in.putExtra("selected_page", -1);
                in.putExtra("product_store", "offers");
                in.putExtra("variant", capturedHolder.category_item_weight_price.getText().toString());
                in.putExtra("price", capturedHolder.category_item_new_price.getText().toString());
                // Sends "0" when the counter is hidden, because its text can still hold an old
                // count after the last unit was removed.
                String count = capturedHolder.cart_update_ll.getVisibility() == View.VISIBLE ? capturedHolder.cart_count_textview.getText().toString() : "0";
                in.putExtra("cartCount", count);
                activity.startActivity(in);
                // Together with FLAG_ACTIVITY_NO_ANIMATION this drops the opening transition.
                activity.overridePendingTransition(0, 0);
            }
        });

        // Size selector: rebuilds the variant map for this row, then hands it with the row's
        // label, price, counter and button views to the activity's dialog, which can rewrite them
        // for the chosen size.
        capturedHolder.productWeightRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int possition = (Integer) capturedHolder.productWeightRange.getTag();
                getVariantArrayItems(possition);
                String cartCount = capturedHolder.cart_count_textview.getText().toString();

                ((SuperCompatActivity) activity).Packselect_size_dialog(variantHashMap, capturedHolder.category_item_weight_price,
                        capturedHolder.category_item_old_price, capturedHolder.category_item_new_price,
                        homeOffersData[possition].getStore_product_id(), capturedHolder.cart_count_textview,
                        capturedHolder.cart_update_ll, capturedHolder.category_additems);
            }
        });
        return convertView;
    }

    /**
     * Builds a map from each variant's label to "offer currency,mrp currency"; e.g. range "1",
     * unit "kg", offer 90, MRP 100 and currency "Rs" give "1 kg" -> "90 Rs,100 Rs". Every label
     * uses the offer's own unit name, not the variant's unit_name.
     */
    public void getVariantArrayItems(int selectedItemPosition){

        String order_units = homeOffersData[selectedItemPosition].getUnit_name();
        String currency_title = homeOffersData[selectedItemPosition].getCurrency_title();

        google.android.goshoppilibrary.Getsets.GetHomeOffers.HomeOffersData.Variants[] variantsArray = homeOffersData[selectedItemPosition].getVariantsList();

        // A new map per call, so entries from an earlier row never mix in.
        variantHashMap=new CustomHashMap<>();

        for (int i = 0; i < variantsArray.length; i++) {

            String unitTitle = variantsArray[i].getRange_name() + " " + order_units;

            String values = variantsArray[i].getOffer_price() + " " + currency_title + "," + variantsArray[i].getProduct_mrp() + " " + currency_title;


            variantHashMap.put(unitTitle, values);
        }
        // Publishes the same map for screens that read the variants from ApplicationHolder, such
        // as the description page opened right after.
        ApplicationHolder.variantHashMapGlobal = variantHashMap;
    }
    /**
     * Cached view references for one row, created once per inflated view and kept in its tag.
     */
    private class Storediscounts_viewholder {
        LinearLayout category_item_weight_price_ll, store_ll, cart_update_ll;
        ImageView category_item_icon, productWeightRange, category_additems;
        TextView slider_inflator_textview, categoryItemTitleText,
                category_item_weight_price, category_item_old_price, category_item_new_price, cart_count_textview;
        ImageButton minus_button, plus_button;
        ImageView arrivalType_icon;
    }
}
