/*
 * Binds wallet Transaction objects to RecyclerView rows for the wallet history screen. Each row
 * shows a description chosen by the transaction's source type code, the transaction date passed
 * through convertDate, and the wallet type text. It also shows a signed amount whose sign and
 * color depend on the transaction type code. The list is kept as given and read by position, so
 * the caller owns its contents.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import google.android.goshoppilibrary.Getsets.Transaction;
import google.android.goshoppilibrary.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyWalletHistoryAdapter extends RecyclerView.Adapter<MyWalletHistoryAdapter.MyViewHolder>{

        Activity activity;
        List<Transaction> walletsList;

/**
 * Looks up each row's views once when the row is inflated, so binding does not repeat
 * findViewById.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView storeTv, wallet_typeTv,wallet_amountTv, wallet_dateTv,expiry_dateTv;
    public LinearLayout llStore;
    public MyViewHolder(View view) {
        super(view);
        storeTv = (TextView) view.findViewById(R.id.storeTv);
        wallet_typeTv = (TextView) view.findViewById(R.id.wallet_typeTv);
        wallet_amountTv = (TextView) view.findViewById(R.id.wallet_amountTv);
        wallet_dateTv = (TextView) view.findViewById(R.id.wallet_dateTv);
        expiry_dateTv = (TextView) view.findViewById(R.id.expiry_dateTv);
        llStore = (LinearLayout) view.findViewById(R.id.llStore);
    }
}


    /**
     * Stores the activity for color lookups and keeps a reference to the caller's list.
     */
    public MyWalletHistoryAdapter(Activity activity, List<Transaction> walletsList) {
        this.activity = activity;
        this.walletsList= walletsList;
    }

    @Override
    public MyWalletHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params, with attachToRoot false because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoppie_wallet_inflator, parent, false);

        return new MyWalletHistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyWalletHistoryAdapter.MyViewHolder holder, int position) {
        // Source type 1 maps to an order, 2 to referral registration, 3 to initial registration
        // and 4 to an order cancellation. Any other code sets no text, so a recycled row keeps the
        // description from its previous binding.
        Transaction transactions = walletsList.get(position);
        // toString is called on the source type, so it must be non-null.
        if(transactions.getSourceType().toString().equals("1")){
            holder.wallet_typeTv.setText("Towards Order ID: ("+transactions.getOrderNum()+")");
        }else if(transactions.getSourceType().toString().equals("2")){
            holder.wallet_typeTv.setText("From Referral registration");
        }else if(transactions.getSourceType().toString().equals("3")){
            holder.wallet_typeTv.setText("Initial Registration");
        }else if(transactions.getSourceType().toString().equals("4")){
            holder.wallet_typeTv.setText("Towards Order Cancellation: ("+transactions.getOrderNum()+")");
        }
        holder.wallet_dateTv.setText(convertDate(transactions.getTransactionDate()));
        holder.expiry_dateTv.setText(transactions.getWalletType());
        // The store block is hidden on every row.
        holder.llStore.setVisibility(View.GONE);
        // Transaction type "2" is shown as a debit, with a minus sign and red text; any other code
        // is a credit with a plus sign. For example, an amount of 50 with type 2 reads "-50".
        if(transactions.getTransactionType().toString().equals("2")){
            holder.wallet_amountTv.setTextColor(activity.getResources().getColor(R.color.red_color));
            holder.wallet_amountTv.setText("-"+transactions.getWalletAmount());
        }else{
            holder.wallet_amountTv.setTextColor(activity.getResources().getColor(R.color.footer_light_color));
            holder.wallet_amountTv.setText("+"+transactions.getWalletAmount());
        }


    }

    @Override
    public int getItemCount() {
        return walletsList.size();
    }
    // Falls back to the given text when it cannot be parsed
    public static String convertDate(String Date){
        String converteddate = Date;
        try{
            // Parsing and formatting use the same pattern and default locale, so a parsable value
            // comes back in two-digit-day form; a one-digit day gains a leading zero. Null or
            // unparsable input throws, and the exception is swallowed, so the input is returned
            // unchanged.
            SimpleDateFormat formindate = new SimpleDateFormat("dd-MMM-yyyy");
            Date orderDay = formindate.parse(Date);
            SimpleDateFormat day = new SimpleDateFormat("dd-MMM-yyyy");
            converteddate = day.format(orderDay);
        } catch (Exception e) {}
        return converteddate;
    }





    }
