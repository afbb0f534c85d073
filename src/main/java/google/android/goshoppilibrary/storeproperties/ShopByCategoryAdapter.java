/*
 * Binds an array of category entries to fixed-size cells, three across, each showing a name and an
 * image loaded by Picasso. Each cell stores its position as its view tag during binding. The
 * cell's click handler reads that tag back and reports it to the ItemClickListener registered
 * through setOnItemClickListener.
 */
package google.android.goshoppilibrary.storeproperties;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.util.ApplicationHolder;

public class ShopByCategoryAdapter extends RecyclerView.Adapter<ShopByCategoryAdapter.ShopByCategoryHolder> {

    private Activity activity;
    private ShopByCategoryBuilder.Data[] shopByCategoryBuilderData;
    private int width;
    private int height;


    public ShopByCategoryAdapter(Activity activity, ShopByCategoryBuilder.Data[] data) {
        this.activity = activity;
        this.shopByCategoryBuilderData = data;
        // Subtracts two 5dp margins from the screen width and splits the rest in three. With a
        // 1080 px screen and a 15 px margin, width is (1080 - 30) / 3 = 350 and height is 365,
        // since each cell is one margin taller than it is wide.
        width = (ApplicationHolder.screenWidth - activity.getResources().getDimensionPixelSize(R.dimen.margin_5dp) * 2) / 3;
        height = width + activity.getResources().getDimensionPixelSize(R.dimen.margin_5dp);
    }

    @Override
    public int getItemCount() {
        return shopByCategoryBuilderData.length;
    }



    @NonNull
    @Override
    public ShopByCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater =  LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.shopbycategory_inflator,parent,false);
        // Every cell gets this fixed size, whatever the size of its parent.
        view.setLayoutParams(new  GridLayoutManager.LayoutParams(width,height));
        return new ShopByCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopByCategoryHolder holder, int position) {
            // Recycled holders are rebound, so the tag is reset on each bind and always names the
            // position currently shown.
            holder.itemView.setTag(position);
            holder.categoryNameTextView.setText(shopByCategoryBuilderData[position].categoryName);
            Picasso.get().load(Uri.parse(shopByCategoryBuilderData[position].categoryImage))
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(holder.categoryImageView);
    }


    class ShopByCategoryHolder extends RecyclerView.ViewHolder {
        TextView categoryNameTextView;
        ImageView categoryImageView;

        ShopByCategoryHolder(View itemView) {
            super(itemView);
            categoryNameTextView = itemView.findViewById(R.id.category_item_title);
            categoryImageView = itemView.findViewById(R.id.category_item_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the Integer that onBindViewHolder set as the tag.
                    int pos = (int) v.getTag();
                    Log.d("Selected Category ", shopByCategoryBuilderData[pos].categoryName);
                    try {
                        // Exceptions thrown by this call, including when no listener has been set,
                        // are caught and passed to Log.d.
                        mListener.onCategorySelected(pos);
                    } catch (Exception e) {
                        Log.d("Ecetpion", e.getLocalizedMessage());
                    }
                }
            });
        }
    }

    private ItemClickListener mListener;

    public void setOnItemClickListener(ItemClickListener iClickListener) {
        mListener = (ItemClickListener) iClickListener;
    }

    public interface ItemClickListener {
        void onCategorySelected(int pos);
    }
}
