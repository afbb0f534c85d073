/*
 * Binds wallet entries to rows of a RecyclerView, one inflated shoppie_wallet_inflator row per
 * entry. Each row shows the store, the amount, the wallet type and an expiry date when one is
 * given.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import google.android.goshoppilibrary.Getsets.MyShoppieWallet;
import google.android.goshoppilibrary.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyShoppieAdapter extends RecyclerView.Adapter<MyShoppieAdapter.MyViewHolder> {

    Activity activity;
    List<MyShoppieWallet.Wallets> walletsList;

    /**
     * The list is held by reference, so changes to it appear only after the caller notifies this
     * adapter.
     */
    public MyShoppieAdapter(Activity activity, List<MyShoppieWallet.Wallets> walletsList) {
        this.activity = activity;
        this.walletsList = walletsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoppie_wallet_inflator, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        MyShoppieWallet.Wallets item = walletsList.get(position);

        holder.storeTv.setText(item.getStore());
        // An empty expiry date leaves a blank space in that slot, and the date goes through
        // convertDate.
        if (!item.getExpiry_date().isEmpty()){
            holder.wallet_dateTv.setText("Exp Date " + convertDate(item.getExpiry_date()));
        }else {
            holder.wallet_dateTv.setText(" ");
        }
        holder.wallet_amountTv.setText(item.getWallet_amount());
        // The wallet type is written into expiry_dateTv, and wallet_typeTv is hidden in every row.
        holder.expiry_dateTv.setText(item.getWallet_type());
        holder.wallet_typeTv.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return walletsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView storeTv, wallet_typeTv, wallet_amountTv, wallet_dateTv, expiry_dateTv;

        public MyViewHolder(View view){
            super(view);

            storeTv = view.findViewById(R.id.storeTv);
            wallet_typeTv =  view.findViewById(R.id.wallet_typeTv);
            wallet_amountTv =  view.findViewById(R.id.wallet_amountTv);
            wallet_dateTv =  view.findViewById(R.id.wallet_dateTv);
            expiry_dateTv =  view.findViewById(R.id.expiry_dateTv);
        }
    }

    /**
     * Parses the text with the dd-MMM-yyyy pattern and formats it back with the same pattern, so
     * "5-Mar-2020" comes back as "05-Mar-2020". Any text that does not parse, such as an empty
     * string, is returned unchanged because the exception is ignored.
     */
    public static String convertDate(String dateInMilliseconds) {
        String dateFormat="dd-MMM-yyyy";
        try {
            Date date = new SimpleDateFormat("dd-MMM-yyyy").parse(dateInMilliseconds);
            dateInMilliseconds = new SimpleDateFormat(dateFormat).format(date);
        }catch (Exception e){}
        return dateInMilliseconds;
    }
}
