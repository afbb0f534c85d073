/*
 * Adapts a list of promo codes for an adapter view, showing each code with its long text. Tapping
 * a row stores that code, trimmed, in ApplicationHolder.promocode and finishes the activity given
 * to the constructor; ProceedtoPayment.onRestart reads that field and fills its promo field with
 * the code.
 */
package google.android.goshoppilibrary.payment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import google.android.goshoppilibrary.Getsets.PromoCodesgetset;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.util.List;

public class PromoCodesAdapter extends BaseAdapter{
    Activity activity;
    List<PromoCodesgetset.PromoRespData.Promocodes> promolist;
    EditText editText;

    public PromoCodesAdapter(Activity mactivity, EditText metText, List<PromoCodesgetset.PromoRespData.Promocodes> promoCodesList) {
this.activity=mactivity;
this.editText=metText;
this.promolist=promoCodesList;

    }

    @Override
    public int getCount() {
        return promolist.size();
    }

    @Override
    public Object getItem(int position) {
        return promolist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View vieww;
        Promo_Holder holder;

        LayoutInflater inflater = activity.getLayoutInflater();

        // Rows are recycled: a new view is inflated only when none is offered, and its holder is
        // kept in the view tag so later binds skip the lookups.
        if (convertView == null) {

            holder = new Promo_Holder();

            vieww = inflater.inflate(R.layout.promocodes_inflator, null, true);
            holder.promo_code = vieww.findViewById(R.id.promo_code);
            holder.promo_text = vieww.findViewById(R.id.promo_text);
            holder.promo_layout = vieww.findViewById(R.id.promo_layout);

            vieww.setTag(holder);


        } else {
            vieww = convertView;
            holder = (Promo_Holder) vieww.getTag();

        }

        if (promolist.size() > 0) {


            holder.promo_code.setText(promolist.get(position).getPromo_code().trim());
            holder.promo_text.setText(promolist.get(position).getPromo_long_text().trim());
        }

        holder.promo_code.setTag(position);


        // The listener is set again on every bind, so a recycled row picks the code at its current
        // position rather than the one it first showed.
        holder.promo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationHolder.promocode = promolist.get(position).getPromo_code().trim();
                activity.finish();
            }
        });


        return vieww;
    }


    private class Promo_Holder {
        TextView promo_code, promo_text;
        LinearLayout promo_layout;
    }
}
