/*
 * Shows the shopper's saved favourite products from ApplicationHolder.favoriteItemProducts in a
 * RecyclerView, with an empty view when there are none. Deleting a row removes the product from
 * that list and its id from ApplicationHolder.favoriteItems, then saves both to the "GoShoppie"
 * SharedPreferences so the change lasts. The header holds a cart badge with the item count for the
 * selected store. The proceed button sends the favourite ids to MyShoppingListValidateItems.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.storeproperties.StoreProductsRespBuilder;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.util.ArrayList;

public class MyShoppingList extends SuperCompatActivity implements View.OnClickListener {
    Button proceedToShopping;
    /**
     * Reads ApplicationHolder.favoriteItemProducts directly instead of a copy, so any change to
     * that list must be followed by a notify call on this adapter.
     */
    private RecyclerView.Adapter shoppingListAdapter;
    RecyclerView shoppingListRecyclerView;
    ArrayList<String > productIds = new ArrayList<>();
    LinearLayout noContentLayout;
    FrameLayout carticon;
    ConstraintLayout cartIconLayout;
    TextView cartCountTextView;
    SharedPreferences sharedpreferences;
    private SharedPreferences.Editor prefsEditor;
    ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshoppilist);

        findViewById(R.id.headerLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader));

        prefsEditor = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE).edit();

        proceedToShopping = (Button) findViewById(R.id.proceedToShopping);
        proceedToShopping.setOnClickListener(this);

        cartIconLayout = (ConstraintLayout) findViewById(R.id.cart_count_layout);

        carticon = (FrameLayout) findViewById(R.id.carticon);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(AppColors.cartBG)); // Changes this drawable to use a single color instead of a gradient
        // The corner radius is half of the cart_amount_width dimension.
        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.cart_amount_width)/2);
        // View.setBackground exists only from API 16 (JELLY_BEAN); older devices use the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            carticon.setBackground(gd);
        } else {
            carticon.setBackgroundDrawable(gd);
        }
        cartCountTextView = (TextView) findViewById(R.id.cart_count_tv);
        cartCountTextView.setTextColor(Color.parseColor(AppColors.cartBG));



        noContentLayout = (LinearLayout) findViewById(R.id.noContentLayout);
        shoppingListRecyclerView = (RecyclerView) findViewById(R.id.shoppingListRecyclerView);
        shoppingListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shoppingListAdapter = new ShoppingListAdapter();
        shoppingListRecyclerView.setAdapter(shoppingListAdapter);

        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        sharedpreferences = getSharedPreferences("GoShoppie", Context.MODE_PRIVATE);


        //show the list or the empty state
        if (ApplicationHolder.favoriteItemProducts.size()==0){
            noContentLayout.setVisibility(View.VISIBLE);
            proceedToShopping.setVisibility(View.GONE);
            shoppingListRecyclerView.setVisibility(View.GONE);
        } else {
            proceedToShopping.setVisibility(View.VISIBLE);
            noContentLayout.setVisibility(View.GONE);
            shoppingListRecyclerView.setVisibility(View.VISIBLE);
        }

        // The badge shows only when the selected store has an entry in cartCountHash with a count
        // above zero; otherwise it is hidden.
        if ((ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId)) && (ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) > 0)){
            cartIconLayout.setVisibility(View.VISIBLE);
            cartCountTextView.setText(String.valueOf(ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId)));
        } else cartIconLayout.setVisibility(View.GONE);

        try {
            // Raises the badge above its siblings so it is drawn on top; any error here is ignored
            // and leaves the layout as it is.
            cartIconLayout.getParent().bringChildToFront(cartIconLayout);
            cartIconLayout.getParent().requestLayout();
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        // The favourite ids are sent as the single string that the set's toString() gives, not as
        // a list extra.
        String productIdsString = ApplicationHolder.favoriteItems.toString();

        Intent i = new Intent(this, MyShoppingListValidateItems.class);
        i.putExtra("productIds", productIdsString);
        startActivity(i);
    }


    class ShoppingListItem extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView productName;
        ImageButton deleteButton;
        ShoppingListItem(View view){
            super(view);
            productImage = (ImageView) view.findViewById(R.id.productImage);
            productName = (TextView) view.findViewById(R.id.productName);
            deleteButton = (ImageButton) view.findViewById(R.id.deleteButton);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the adapter position set in onBindViewHolder, so it indexes the
                    // same favoriteItemProducts list that the row shows.
                    int position = (int) view.getTag();
                    // The product is read before it is removed so its id can still be removed from
                    // favoriteItems afterwards.
                    StoreProductsRespBuilder.StoreProductsRespData.ProductsList productItem = ApplicationHolder.favoriteItemProducts.get(position);
                    // An int argument removes by index, not by value.
                    ApplicationHolder.favoriteItemProducts.remove(position);
                    // Keeps the id set in step with the product list, since the proceed button
                    // sends the ids.
                    ApplicationHolder.favoriteItems.remove(productItem.getStoreProductId());
                    // The full refresh also rebinds every row, so each delete button gets its new
                    // position as its tag after the shift.
                    shoppingListAdapter.notifyDataSetChanged();

                    if (ApplicationHolder.favoriteItemProducts.size()==0){
                        noContentLayout.setVisibility(View.VISIBLE);
                        shoppingListRecyclerView.setVisibility(View.GONE);
                        proceedToShopping.setVisibility(View.GONE);
                    } else {
                        noContentLayout.setVisibility(View.GONE);
                        shoppingListRecyclerView.setVisibility(View.VISIBLE);
                        proceedToShopping.setVisibility(View.VISIBLE);
                    }

                    // The id set and the product list are saved under separate keys, "favorites"
                    // and "favoriteProducts", with the products stored as Gson JSON.
                    prefsEditor.putStringSet("favorites", ApplicationHolder.favoriteItems).apply();

                    Gson gsonObject = new Gson();
                    String favoriteItemsJson = gsonObject.toJson(ApplicationHolder.favoriteItemProducts);
                    prefsEditor.putString("favoriteProducts", favoriteItemsJson).apply();

                    prefsEditor.apply();

                }
            });
        }
    }

    private class ShoppingListAdapter extends RecyclerView.Adapter<ShoppingListItem> {

        @Override
        public ShoppingListItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(MyShoppingList.this);
            View view = layoutInflater.inflate(R.layout.shopping_list_item, parent, false);
            return new ShoppingListItem(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShoppingListItem holder, int position) {
            StoreProductsRespBuilder.StoreProductsRespData.ProductsList productsList = ApplicationHolder.favoriteItemProducts.get(position);
            // The image is taken from the first variant's logo, so each product needs at least one
            // variant.
            Picasso.get().load(Uri.parse(productsList.getVariantArrays()[0].getProductLogoVariant())).into(holder.productImage);
            holder.deleteButton.setTag(position);
            holder.productName.setText(productsList.getProductName());
        }

        @Override
        public int getItemCount() {
            return ApplicationHolder.favoriteItemProducts.size();
        }
    }
}
