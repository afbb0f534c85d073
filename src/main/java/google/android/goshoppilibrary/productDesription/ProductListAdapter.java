/*
 * Shows one product's offers from several stores as list rows and, when a row is tapped, copies
 * that store's product and variant data into ApplicationHolder fields and opens
 * Product_description. The constructor puts the list builder into static fields, so every instance
 * and any other class reading them share the last list given. getView binds the row views from
 * productStoreList by position and attaches the click handler. On click, the handler fills a new
 * ProductDescriptionBuilder, copies each variant, then calls getVariantArrayItems, which must run
 * before variantHashMap is read for the intent extras.
 */
package google.android.goshoppilibrary.productDesription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.landingpage.CustomHashMap;
import google.android.goshoppilibrary.util.ApplicationHolder;

/**
 * Adapter whose rows are indexed directly into productStoreList, so row position and array index
 * are the same number.
 */
public class ProductListAdapter extends BaseAdapter{
    public static String productId;
    public static String productName;
    private LayoutInflater inflater=null;
    private Activity activity;
    /**
     * Position of the last clicked row, kept in step with ApplicationHolder.selectedItemPosition.
     */
    public static int selectedItemPos;
    public static ProductListBuilder productList;
    /**
     * Variant label to price map; it stays null until the first row click builds it in
     * getVariantArrayItems.
     */
    CustomHashMap<String, String> variantHashMap;
    /**
     * Static store array read by getCount, getView and the click handler; it is replaced whenever
     * a new adapter is constructed.
     */
    public static ProductListBuilder.ProductsData.StoreList[] productStoreList;
    /**
     * Set while binding rows, so it holds the store of the row bound most recently, not the row
     * that was clicked.
     */
    public static ProductListBuilder.ProductsData.StoreList selectedStoreList;

    public ProductListAdapter(Activity activity, ProductListBuilder productList_temp) {
        this.activity=activity;
        productList = productList_temp;
        // Assumes productsData and its storeList are already filled; getCount reads this array's
        // length directly.
        productStoreList = productList.productsData.storeList;
        inflater= (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One row per store entry, so an empty storeList gives an empty list.
        return productStoreList.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the store entry; callers must index
        // productStoreList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi=convertView;
        // Recycled rows are reused as they are, so every view field below must be set again on
        // each bind.
        if(convertView==null) {
            vi = inflater.inflate(R.layout.activity_product_list_inflater, null);
        }
        // the row position is read back from the tag when the row is clicked
        vi.setTag(position);
        vi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            // This local shadows getView's position, so the handler uses the row the view shows
            // now rather than the row it first showed.
            int position = (int) v.getTag();
                ApplicationHolder.selectedItemPosition = position;
                selectedItemPos = position;
                ApplicationHolder.selectedStoreId = productStoreList[position].getStoreId();
                ApplicationHolder.selectedStoreName = productStoreList[position].getStoreName();
                // A fresh builder on each click keeps fields from a previously opened product from
                // carrying over.
                ApplicationHolder.productDescriptionBuilder = new ProductDescriptionBuilder();
                // Sized to the store's variant count; zero variants gives an empty array, and the
                // loop below fills every slot.
                ProductDescriptionBuilder.ProductVariant[] productVariants = new ProductDescriptionBuilder.ProductVariant[productStoreList[position].getVariants().length];
                // The store id and name were taken from this row above.
                ApplicationHolder.productDescriptionBuilder.setProductStoreId(ApplicationHolder.selectedStoreId);
                ApplicationHolder.productDescriptionBuilder.setProductStoreName(ApplicationHolder.selectedStoreName);
                ApplicationHolder.productDescriptionBuilder.setProductId(productStoreList[position].getStoreProductId());
                ApplicationHolder.productDescriptionBuilder.setProductName(productStoreList[position].getProduct_name());
                // Expects at least one product image; the full array is passed to setProductLogo
                // on the next line.
                ApplicationHolder.productDescriptionBuilder.setProductImage(productStoreList[position].getProductImages()[0]);
                ApplicationHolder.productDescriptionBuilder.setProductLogo(productStoreList[position].getProductImages());
                ApplicationHolder.productDescriptionBuilder.setProductRange(productStoreList[position].getRange_name());
                ApplicationHolder.productDescriptionBuilder.setProductUnit(productStoreList[position].getUnit_name());
                ApplicationHolder.productDescriptionBuilder.setOldPrice(productStoreList[position].getProduct_mrp());
                ApplicationHolder.productDescriptionBuilder.setOfferPrice(productStoreList[position].getOffer_price());
                ApplicationHolder.productDescriptionBuilder.setCurrencyTitle(productStoreList[position].getStoreCurrency());
                // Html.fromHtml drops markup, so a description such as "<b>Fresh</b> milk" is
                // stored as "Fresh milk".
                ApplicationHolder.productDescriptionBuilder.setProductDescription(Html.fromHtml(productStoreList[position].getSmall_description()).toString());
                for(int i = 0; i<productStoreList[position].getVariants().length; i++) {
                        productVariants[i] = new ProductDescriptionBuilder.ProductVariant();
                        productVariants[i].setRangeIdVariant(productStoreList[position].getVariants()[i].getRange_id());
                        productVariants[i].setUnitIdVariant(productStoreList[position].getVariants()[i].getUnit_id());
                        productVariants[i].setUnitNameVariant(productStoreList[position].getVariants()[i].getUnit_name());
                        productVariants[i].setPurchaseLimitVariant(productStoreList[position].getVariants()[i].getPurchase_limit());
                        productVariants[i].setUnlimitedStockVariant(productStoreList[position].getVariants()[i].getUnlimited_stock());
                        productVariants[i].setStockBalanceVariant(productStoreList[position].getVariants()[i].getStock_balance());
                        productVariants[i].setOutOfStockVariant(productStoreList[position].getVariants()[i].getOut_of_stock());
                        productVariants[i].setStoreRangeIdVariant(productStoreList[position].getVariants()[i].getStore_range_id());
                        productVariants[i].setProductMRPVariant(productStoreList[position].getVariants()[i].getProduct_mrp());
                        productVariants[i].setOfferPriceVariant(productStoreList[position].getVariants()[i].getOffer_price());
                        productVariants[i].setRangeNameVariant(productStoreList[position].getVariants()[i].getRange_name());
                        productVariants[i].setProductLogoVariant(productStoreList[position].getVariants()[i].getProduct_image());
                        productVariants[i].setProductVariantImages(productStoreList[position].getVariants()[i].getVariantImages());
                }
                // Published only after the loop, so the builder never holds a partly filled
                // variant array.
                ApplicationHolder.productDescriptionBuilder.setProductVariants(productVariants);
                // Must come before the extras below, because it builds the variantHashMap they
                // read.
                getVariantArrayItems(position);
                Intent p = new Intent(activity, Product_description.class);
                // Together with overridePendingTransition(0,0) after startActivity, this removes
                // the transition animation when the screen opens.
                p.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                p.putExtra("product_store", "product");
                // Uses the entry at index 0 of the map just built, so the store needs at least one
                // variant.
                String keyVar = variantHashMap.getEntry(0).getKey().toString();
                // Takes the text after the first comma, which is the MRP part; for the value "45
                // Rs,50 Rs" the price extra is "50 Rs".
                String valueVar = variantHashMap.getEntry(0).getValue().toString().split(",")[1];
                p.putExtra("variant", keyVar);
                p.putExtra("price", valueVar);
                // The cart count always starts at "0" when the screen is opened from this list.
                p.putExtra("cartCount", "0");
                activity.startActivity(p);
                activity.overridePendingTransition(0,0);
            }
        });

        ImageView store_img = (ImageView) vi.findViewById(R.id.store_img); // thumb image
        selectedStoreList = productStoreList[position];
        // Setting all values in listview
        Picasso.get().load(productStoreList[position].getStoreLogo()).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(store_img);
        ImageView product_img = (ImageView) vi.findViewById(R.id.product_img); // thumb image
        String[] prod_images = productStoreList[position].getProductImages();
        // Only the first product image is loaded as the row thumbnail.
        Picasso.get().load(prod_images[0]).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(product_img);
        TextView store_name = (TextView)vi.findViewById(R.id.store_name_for_prod);
        store_name.setText(productStoreList[position].getStoreName());
        TextView min_order_amt = (TextView)vi.findViewById(R.id.min_order_amt);
        min_order_amt.setText(productStoreList[position].getMinOrderAmount());
        TextView min_del_amt = (TextView)vi.findViewById(R.id.min_del_amt);
        min_del_amt.setText(productStoreList[position].getMinDelDuration());
        TextView product_price = (TextView)vi.findViewById(R.id.product_price);
        // Shows the offer price followed by the currency, for example 45 and "Rs" give "45 Rs".
        product_price.setText(productStoreList[position].getOffer_price()+" "+productStoreList[position].getStoreCurrency());

        return vi;
    }

    /**
     * Builds variantHashMap from the variants of the store at position, putting each variant's
     * label and prices under the key format described below.
     */
    public void getVariantArrayItems(int position) {
        String productVariantCurrency = productStoreList[position].getStoreCurrency();
        ProductListBuilder.ProductsData.StoreList.Variants[] productVariants = productStoreList[position].getVariants();
        // A new map on each call, so variants from an earlier click do not remain.
        variantHashMap = new CustomHashMap<>();
        for (int i = 0; i < productVariants.length; i++) {
            // The key joins the variant range with the variant's unit. The value joins the offer
            // price and the MRP with one comma. For example, range "500", unit "g", offer 45, MRP
            // 50 and currency "Rs" give the key "500 g" and the value "45 Rs,50 Rs".
            variantHashMap.put(productVariants[i].getRange_name() + " " + productVariants[i].getUnit_name(), productVariants[i].getOffer_price() + " " + productVariantCurrency + "," + productVariants[i].getProduct_mrp() + " " + productVariantCurrency);
        }
        // The same map and variant array are also put in ApplicationHolder so the description
        // screen can read them.
        ApplicationHolder.variantHashMapGlobal = variantHashMap;
        ApplicationHolder.selectedProductVariants = productVariants;
    }
}
