/*
 * Binds rows of the cart list to the static MyCart.myCartProductsList. Each row shows a product
 * and has minus and plus buttons that change the quantity. A button click adjusts the selected
 * store's total in ApplicationHolder.cartAmountHash by one unit price, and pushes the new total
 * into the MyCart activity's total, payable and amount views. Minus at quantity 1 also removes the
 * item from both cart lists and lowers cartCountHash. Rows are recycled through a Pack_viewholder
 * stored as the view tag.
 */
package google.android.goshoppilibrary.cart;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCartProducts;

public class cart_baseadapter extends BaseAdapter {

    private Activity activity;
    private TextView cartAmountTextView;
    private TextView deliveryChargeTextView;

    /**
     * The activity must be a MyCart instance, because the click handlers cast it to MyCart to
     * update its total views.
     */
    cart_baseadapter(Activity activity, TextView cartAmountTextView, TextView deliveryChargeTextView) {
        this.activity = activity;
        this.cartAmountTextView = cartAmountTextView;
        this.deliveryChargeTextView = deliveryChargeTextView;
    }

    @Override
    public int getCount() {
        // Count and items come straight from the static list, so any change to it must be followed
        // by notifyDataSetChanged.
        return MyCart.myCartProductsList.size();
    }

    @Override
    public Object getItem(int i) {
        return MyCart.myCartProductsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Any exception while binding is printed, and the recycled or newly inflated view is
        // returned as far as it was bound.
        try {
            final Pack_viewholder holder;
            // Inflates and builds the holder only when no recycled view is offered; the rounded
            // background is therefore created once per inflated row.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.cart_inflator, null, true);
                holder = new Pack_viewholder();
                holder.cart_item_title = convertView.findViewById(R.id.cart_item_title);
                holder.cart_item_weight_price = convertView.findViewById(R.id.cart_item_weight_price);
                holder.cartinfl_ll = convertView.findViewById(R.id.cartinfl_ll);
                holder.cart_update_ll = convertView.findViewById(R.id.cart_update_ll);
                holder.cart_item_price = convertView.findViewById(R.id.cart_item_price);
                holder.cart_item_icon = convertView.findViewById(R.id.cart_item_icon);
                holder.cart_additems_icon = convertView.findViewById(R.id.cart_additems_icon);
                holder.cart_count_textview = convertView.findViewById(R.id.cart_count_textview);
                holder.minus_button = convertView.findViewById(R.id.minus_button);
                holder.plus_button = convertView.findViewById(R.id.plus_button);

                GradientDrawable drawable = new GradientDrawable();
                // An AppColors.addButton value that Color.parseColor rejects throws here and is
                // caught by the outer catch.
                drawable.setColor(Color.parseColor(AppColors.addButton));
                drawable.setCornerRadius(activity.getResources().getDimensionPixelSize(R.dimen.margin_5dp));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.cart_update_ll.setBackground(drawable);
                } else {
                    holder.cart_update_ll.setBackgroundDrawable(drawable);
                }

                convertView.setTag(holder);
            } else {
                holder = (Pack_viewholder) convertView.getTag();
            }
            // Makes the quantity controls visible on every bind, including rows that were
            // recycled.
            holder.cart_update_ll.setVisibility(View.VISIBLE);
            final MyCartProducts mycartproduct = MyCart.myCartProductsList.get(position);

            // Picasso shows no_image while loading and when loading fails.
            Picasso.get().load(mycartproduct.getProductImage()).error(R.drawable.no_image).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(holder.cart_item_icon);
            holder.cart_item_title.setText(mycartproduct.getProductName());
            holder.cart_item_weight_price.setText(mycartproduct.getProductQuantity());
            holder.cart_item_price.setText(mycartproduct.getProductPrice());

            // Listeners are reattached on each bind, capturing the current position and holder, so
            // a recycled row's buttons act on the item it now shows.
            holder.minus_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The current quantity is read from the on-screen text, which the last line of
                    // getView sets from getProductCount.
                    int productCount = Integer.parseInt(holder.cart_count_textview.getText().toString().trim());

                    // Above 1 the quantity only drops; e.g. quantity 3 with price "40 USD" becomes
                    // 2, and 40 is taken off the store total. The unit price is the first
                    // space-separated token of the price text.
                    if (productCount != 1) {
                        productCount = productCount - 1;
                        holder.cart_count_textview.setText("" + productCount);
                        MyCart.myCartProductsList.get(position).setProductCount(productCount);
                        ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) - Double.parseDouble(MyCart.myCartProductsList.get(position).getProductPrice().split(" ")[0]));

                        ((MyCart) activity).cartTotalAmountTextView.setText(ApplicationHolder.storeCurrency + " " + String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
                        ((MyCart) activity).payableAmount.setText(((MyCart) activity).cartTotalAmountTextView.getText().toString());
                        ((MyCart) activity).totalAmount.setText(((MyCart) activity).cartTotalAmountTextView.getText().toString());
                        ((MyCart) activity).updateAmount(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId));
                    } else if (productCount == 1) {
                        // At quantity 1 the item leaves the cart: the store's item count drops by
                        // one and its amount by one unit price, before the row is removed.
                        ApplicationHolder.cartCountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartCountHash.get(ApplicationHolder.selectedStoreId) - 1);
                        ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) - Double.parseDouble(MyCart.myCartProductsList.get(position).getProductPrice().split(" ")[0]));
                        ((MyCart) activity).cartTotalAmountTextView.setText(ApplicationHolder.storeCurrency + " " + String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
                        ((MyCart) activity).payableAmount.setText(((MyCart) activity).cartTotalAmountTextView.getText().toString());
                        ((MyCart) activity).totalAmount.setText(((MyCart) activity).cartTotalAmountTextView.getText().toString());
                        ((MyCart) activity).updateAmount(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId));
                        // Both lists are cut at the same index, so myCartListArray and
                        // myCartProductsList must stay index-aligned.
                        ApplicationHolder.myCartListArray.remove(position);
                        MyCart.myCartProductsList.remove(position);
                        // Refreshes the list after removal; an emptied cart switches MyCart to its
                        // no-products state.
                        notifyDataSetChanged();

                        if (MyCart.myCartProductsList.size() == 0) {
                            ((MyCart) activity).noProductsInCart();
                        }

                    }

                }
            });
            holder.plus_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus has no upper bound; each click raises the quantity by one and adds one
                    // unit price.
                    int productCount = Integer.parseInt(holder.cart_count_textview.getText().toString().trim());
                    productCount = productCount + 1;
                    holder.cart_count_textview.setText("" + productCount);
                    MyCart.myCartProductsList.get(position).setProductCount(productCount);
                    // Example: a store total of 120.0 and a price of "25 X" give 145.0, shown as
                    // the store currency followed by " 145.0".
                    ApplicationHolder.cartAmountHash.put(ApplicationHolder.selectedStoreId, ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId) + Double.parseDouble(MyCart.myCartProductsList.get(position).getProductPrice().split(" ")[0]));
                    ((MyCart) activity).cartTotalAmountTextView.setText(ApplicationHolder.storeCurrency + " " + String.valueOf(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId)));
                    ((MyCart) activity).payableAmount.setText(((MyCart) activity).cartTotalAmountTextView.getText().toString());
                    ((MyCart) activity).totalAmount.setText(((MyCart) activity).cartTotalAmountTextView.getText().toString());
                    ((MyCart) activity).updateAmount(ApplicationHolder.cartAmountHash.get(ApplicationHolder.selectedStoreId));
                }
            });

            // Setting a listener, even an empty one, makes the row container clickable, so it
            // takes taps on the row.
            holder.cartinfl_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Tapping the add icon shows the quantity controls and hides the icon.
            holder.cart_additems_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.cart_update_ll.setVisibility(View.VISIBLE);
                    holder.cart_additems_icon.setVisibility(View.GONE);

                }
            });
            holder.cart_count_textview.getText().toString();
            // Resets the quantity text from the model on every bind, so a recycled row never shows
            // the previous item's quantity.
            holder.cart_count_textview.setText(String.valueOf(mycartproduct.getProductCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's child views so that getView avoids repeated findViewById calls on recycled
     * rows.
     */
    private class Pack_viewholder {

        TextView cart_item_title;
        TextView cart_item_weight_price;
        TextView cart_count_textview;
        ImageView cart_additems_icon;
        LinearLayout cart_update_ll;
        ImageButton minus_button;
        ImageButton plus_button;
        ImageView cart_item_icon;
        TextView cart_item_price;
        LinearLayout cartinfl_ll;

    }
}
