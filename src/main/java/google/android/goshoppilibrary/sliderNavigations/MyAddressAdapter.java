/*
 * Shows a user's saved addresses, one row each, with alternating row shading and edit and delete
 * icons. The edit icon opens Add_Edit_Adress in edit mode, passing the whole list as JSON plus the
 * row's position. The delete icon opens a confirmation dialog, and on confirm the adapter hands
 * the address id to the hosting activity through GetAddressInterface. The adapter does not change
 * the list itself, so removed rows only go away once the activity supplies new data.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import google.android.goshoppilibrary.Getsets.Myaddresses;
import google.android.goshoppilibrary.Interfaces.GetAddressInterface;
import google.android.goshoppilibrary.R;

import java.util.ArrayList;
import java.util.List;

public class MyAddressAdapter extends BaseAdapter {
    Activity activity;
    GetAddressInterface getAddressInterface;
    /**
     * Reassigned on every getView call, so at any time it points to whichever row was bound last.
     * The click listeners therefore use the captured position and never this field.
     */
    Myaddress_viewholder myaddress_viewholder;
    List<Myaddresses> myaddressesList = new ArrayList<>();

    public MyAddressAdapter(Activity activity, List<Myaddresses> myaddressesList) {

        this.activity = activity;
        this.myaddressesList = myaddressesList;
        // The hosting activity must implement GetAddressInterface. Otherwise this cast throws
        // ClassCastException when the adapter is created.
        getAddressInterface = (GetAddressInterface) activity;
    }


    @Override
    public int getCount() {
        return myaddressesList.size();
    }

    @Override
    public Myaddresses getItem(int position) {
        return myaddressesList.get(position);

    }

    /**
     * The row position doubles as the id, so ids are not tied to address records and change when
     * rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();

        if (convertView == null) {
            myaddress_viewholder = new Myaddress_viewholder();
            convertView = layoutInflater.inflate(R.layout.myaddresses_screen_inflator, null, true);
            myaddress_viewholder.address_layout = (LinearLayout) convertView.findViewById(R.id.address_layout);
            myaddress_viewholder.myadress_nickname = (TextView) convertView.findViewById(R.id.myadress_nickname);
            myaddress_viewholder.myadress_mobilenumber = (TextView) convertView.findViewById(R.id.myadress_mobilenumber);
            myaddress_viewholder.myaddresses_edit = (ImageView) convertView.findViewById(R.id.myaddresses_edit);
            myaddress_viewholder.myaddresses_delete = (ImageView) convertView.findViewById(R.id.myaddresses_delete);
            myaddress_viewholder.myadress_address = (TextView) convertView.findViewById(R.id.myadress_address);
            convertView.setTag(myaddress_viewholder);
        } else {
            myaddress_viewholder = (Myaddress_viewholder) convertView.getTag();
        }
        myaddress_viewholder.myadress_nickname.setText(getItem(position).getTitle());
        myaddress_viewholder.myadress_mobilenumber.setText(getItem(position).getNumber());
        // Joins six fields with ", " in a fixed order. Java string concatenation writes a null
        // field as the text "null" rather than skipping it.
        myaddress_viewholder.myadress_address.setText(getItem(position).getFlat_no() + ", " + getItem(position).getBuilding_name()
                + ", " + getItem(position).getAddress() + ", " + getItem(position).getLocation_name() + ", " + getItem(position).getCity_name()
                + ", " + getItem(position).getZipcode());

        // Even positions (0, 2, 4, …) get the very light gray background and odd ones get white,
        // giving striped rows. Setting the color on every bind keeps recycled rows correct.
        if (position % 2 == 0)
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.text_vvlight_gry));
        else convertView.setBackgroundColor(activity.getResources().getColor(R.color.text_white));

        myaddress_viewholder.myaddresses_edit.setTag(position);
        myaddress_viewholder.myaddresses_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entire list is serialized, not just this row, and the position goes
                // alongside it so the editing screen can find the row to change.
                String jsonlist = new Gson().toJson(myaddressesList);
                Log.v("logcat", "jsonlist===" + jsonlist);
                Intent intent = new Intent(activity, Add_Edit_Adress.class);
                intent.putExtra("address", "editaddress");
                intent.putExtra("position", position);
                intent.putExtra("addressList", jsonlist);
                activity.startActivity(intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });


        // The tag is read back inside the handler to look up the title shown in the dialog. The
        // confirm button uses the captured position, and for any one binding the two are equal.
        myaddress_viewholder.myaddresses_delete.setTag(position);
        myaddress_viewholder.myaddresses_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                notifyDataSetChanged();
                final Dialog customDialog = new Dialog(activity);
                // The dialog cannot be dismissed with back or an outside touch, so it closes only
                // through the cancel or proceed buttons.
                customDialog.setCancelable(false);
                customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                customDialog.setContentView(R.layout.delete_address_layout);
                TextView alert_title = (TextView) customDialog.findViewById(R.id.alert_title);
                Button delete_proceed = (Button) customDialog.findViewById(R.id.delete_proceed);
                Button delete_cancel = (Button) customDialog.findViewById(R.id.delete_cancel);
                String address_title = getItem((int) v.getTag()).getTitle();

                alert_title.setText("Would you like to delete " + address_title);
                customDialog.show();
                delete_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        customDialog.cancel();
                    }
                });
                delete_proceed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.v("UserAddress", "position :" + position);
                        Log.v("UserAddress", "getAddress_id :" + myaddressesList.get(position).getAddress_id());
                        // The actual delete is done by the activity's implementation. The dialog
                        // closes right after the request is handed off, without waiting for the
                        // result.
                        getAddressInterface.DeleteUserAddressfromServer(myaddressesList.get(position).getAddress_id());
                        customDialog.dismiss();
                        customDialog.cancel();
                    }
                });

            }
        });
        return convertView;
    }

    class Myaddress_viewholder {
        TextView myadress_nickname, myadress_mobilenumber, myadress_address;
        ImageView myaddresses_edit, myaddresses_delete;
        LinearLayout address_layout;
    }

}
