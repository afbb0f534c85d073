/*
 * Shows one store's brands and lets the user open a brand. onCreate fills the header from the
 * starting intent, builds a Retrofit client with a Jackson converter, and only then calls
 * getBrands, which needs that client. getBrands posts the client key and
 * ApplicationHolder.selectedStoreId. A reply with status true becomes a BrandsAdapter on the grid
 * and status false shows the reply's error text, while a non-2xx reply or a network failure leaves
 * the grid empty. The adapter keeps the brands array, and each tile finds its brand again through
 * the position stored in its view tag.
 */
package google.android.goshoppilibrary.storeproperties;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Shop-by-brands screen opened from Storeindividual: the store header from the extras
 * store_name_head, store_amount, store_duration and store_logo, then the store's brands in a
 * three-column grid. Tapping a brand opens GetProductsByBrand for it.
 */
public class Storeindivcart extends SuperCompatActivity implements View.OnClickListener {

    ImageView back, storeImageView;
    TextView brandsHeadTextView, minOrderAmtTextView, minDelAmountTextView;
    RecyclerView brandsRecyclerView;
    Retrofit retrofit;
    ListingService listingService;
    Call<GetBrandsBuilder> getBrandsBuilderCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storeindivcart);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        brandsHeadTextView = (TextView) findViewById(R.id.shop_by_brands_head);
        storeImageView = (ImageView) findViewById(R.id.store_prod_image);
        minOrderAmtTextView = (TextView) findViewById(R.id.min_order_amt);
        minDelAmountTextView = (TextView) findViewById(R.id.min_del_amt);
        brandsRecyclerView = (RecyclerView) findViewById(R.id.brands_recyclerview);
        // Three tiles per row; the adapter is attached later, once the brands arrive.
        brandsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // store_amount already carries the currency, e.g. "250 AED". Storeindividual leaves all
        // four extras null when it cannot tell where the store came from.
        Intent intent = getIntent();
        String storeNameHead = intent.getStringExtra("store_name_head");
        // Without a store name the heading is just the shop-by-brands text; with one it reads
        // "<name> - " followed by that text.
        brandsHeadTextView.setText(storeNameHead == null ? getString(R.string.core_shop_by_brands)
                : storeNameHead + " - " + getString(R.string.core_shop_by_brands));
        minOrderAmtTextView.setText(intent.getStringExtra("store_amount"));
        minDelAmountTextView.setText(intent.getStringExtra("store_duration"));
        // no_image shows while the logo loads and stays if loading fails.
        Picasso.get().load(intent.getStringExtra("store_logo"))
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(storeImageView);

        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.storefront.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        // listingService must exist before getBrands runs, since that method builds its call from
        // it.
        listingService = retrofit.create(ListingService.class);
        getBrands();
    }

    /**
     * Loads the selected store's brands; a false status shows the server's error text.
     */
    private void getBrands() {
        // With no connection only a toast is shown; no request is made and the grid stays without
        // an adapter.
        if (!checkInternet()) {
            Toast.makeText(this, getString(R.string.cls_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        getBrandsBuilderCall = listingService.setPostParamGetBrands(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId);
        getBrandsBuilderCall.enqueue(new Callback<GetBrandsBuilder>() {
            @Override
            public void onResponse(Call<GetBrandsBuilder> call, Response<GetBrandsBuilder> response) {
                // An unsuccessful HTTP status is ignored: no toast and no grid.
                if (response.isSuccessful()) {
                    GetBrandsBuilder getBrandsBuilder = response.body();
                    if (getBrandsBuilder.isStatus()) {
                        // A fresh adapter replaces any earlier one, so the grid shows exactly the
                        // array of this reply.
                        brandsRecyclerView.setAdapter(new BrandsAdapter(getBrandsBuilder.getData()));
                    } else {
                        Toast.makeText(Storeindivcart.this, getBrandsBuilder.getErrorResponse(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBrandsBuilder> call, Throwable t) {
                // On failure only a log line is written; the user sees an empty grid.
                Log.e("OnFailure", "Unable to connect to network");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * One tile per brand: image and name. A tap opens that brand's products.
     */
    class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.BrandHolder> {

        /**
         * The array from the reply, indexed by adapter position; it is read again at click time
         * through the tile's tag.
         */
        private GetBrandsBuilder.Data[] brands;

        BrandsAdapter(GetBrandsBuilder.Data[] brands) {
            this.brands = brands;
        }

        @Override
        public int getItemCount() {
            return brands.length;
        }

        @NonNull
        @Override
        public BrandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached (false); RecyclerView attaches it
            // itself.
            View view = LayoutInflater.from(Storeindivcart.this).inflate(R.layout.storeindivcart_inflator, parent, false);
            return new BrandHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BrandHolder holder, int position) {
            // The tag is rewritten on every bind because holders are recycled.
            holder.itemView.setTag(position);
            holder.brandNameTextView.setText(brands[position].getBrandName());
            Picasso.get().load(brands[position].getBrandImage())
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(holder.brandImageView);
        }

        class BrandHolder extends RecyclerView.ViewHolder {
            TextView brandNameTextView;
            ImageView brandImageView;

            BrandHolder(View itemView) {
                super(itemView);
                brandNameTextView = itemView.findViewById(R.id.brand_name);
                brandImageView = itemView.findViewById(R.id.brand_image);
                // The listener is made once per holder, not per bind, so it cannot capture a
                // position; it reads the one the last bind stored in the tag.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds an Integer, unboxed by the cast; e.g. a tap on the fifth
                        // tile reads 4 and opens brands[4].
                        GetBrandsBuilder.Data brand = brands[(int) v.getTag()];
                        Intent intent = new Intent(Storeindivcart.this, GetProductsByBrand.class);
                        // GetProductsByBrand receives the brand's id and name under its own extra
                        // keys.
                        intent.putExtra(GetProductsByBrand.BRANDID, brand.getBrandId());
                        intent.putExtra(GetProductsByBrand.BRANDNAME, brand.getBrandName());
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
