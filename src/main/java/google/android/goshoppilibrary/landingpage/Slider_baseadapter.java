/*
 * Builds the navigation drawer's rows from the signed-in state held in ApplicationHolder and turns
 * each tap into an action. The constructor fills items_drawer once, and getView, getCount and the
 * click handler all index that same list by position, so later changes to ApplicationHolder only
 * show once a new adapter is built. A tap first closes the drawer, then checks the row's flags in
 * a fixed order: logout, login, call store, then opening the row's activity. The hosting activity
 * must be a SuperCompatActivity, because the click handler casts to it for closedrawer and
 * callStore.
 */
package google.android.goshoppilibrary.landingpage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.loyalityManagement.activities.MyMembership;
import google.android.goshoppilibrary.sliderNavigations.Aboutus;
import google.android.goshoppilibrary.sliderNavigations.MyOrders;
import google.android.goshoppilibrary.sliderNavigations.MyShoppingList;
import google.android.goshoppilibrary.sliderNavigations.myprofile.MyProfile;
import google.android.goshoppilibrary.storelocations.StoreLocations;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.util.ArrayList;
import java.util.List;

public class Slider_baseadapter extends BaseAdapter {

    private Activity activity;
    List<DrawerItems> items_drawer= new ArrayList<DrawerItems>();

    public Slider_baseadapter(Activity activity) {
        this.activity = activity;

        addDrawerItems();
    }

    /**
     * Which rows appear depends on whether first_name is empty and on loyalty_type_flag, so row
     * positions shift. Signed in with loyalty on, the rows are account, order online, store
     * locations, shopping list, call store, order list, membership, about us and logout (9 rows).
     * Signed out, they are order online, store locations, shopping list, call store, about us and
     * login (6 rows). Call store sits at index 4 in the first case and at index 3 in the second.
     */
    private void addDrawerItems() {
        //for normal drawer
        if(!ApplicationHolder.first_name.isEmpty())
        items_drawer.add(new DrawerItems(activity.getString(R.string.drawer_myaccount01),R.drawable.menu_myaccount, MyProfile.class,false));
        // With a null class and no special flag, tapping this row only closes the drawer.
        items_drawer.add(new DrawerItems(activity.getString(R.string.drawer_orderonline02),R.drawable.menu_order_online, null,false));
        // Passing true for clear_top makes the launch add FLAG_ACTIVITY_CLEAR_TOP.
        items_drawer.add(new DrawerItems(activity.getString(R.string.drawer_storelocation03),R.drawable.menu_store_locations,StoreLocations.class,true));
        items_drawer.add(new DrawerItems(activity.getString(R.string.drawer_shoppinglist04),R.drawable.menu_shopping_list,MyShoppingList.class,true));
        // No class is given because the click handler finds this row by its icon id and calls
        // callStore instead.
        items_drawer.add(new DrawerItems(activity.getString(R.string.drawer_callstore05),R.drawable.menu_call_store,null,false));

        if(!ApplicationHolder.first_name.isEmpty())

        items_drawer.add(new DrawerItems(activity.getString(R.string.drawer_orderlist06),R.drawable.menu_orders_list, MyOrders.class,false));

        /*** membership ***/
        if (ApplicationHolder.loyalty_type_flag) {
            if(!ApplicationHolder.first_name.isEmpty())
                items_drawer.add(new DrawerItems(activity.getString(R.string.drawer_mymembership07), R.drawable.menu_membership, MyMembership.class,false));
        }

        items_drawer.add(new DrawerItems(activity.getString(R.string.drawer_aboutus08),R.drawable.menu_aboutus, Aboutus.class,false));


        if(!ApplicationHolder.first_name.isEmpty())
        items_drawer.add(new DrawerItems(activity.getString(R.string.drawer_aboutus09),R.drawable.menu_logout, MyProfile.class,false,true));


        if(ApplicationHolder.first_name.isEmpty())
        items_drawer.add(new DrawerItems(activity.getString(R.string.drawer_aboutus10),R.drawable.ic_login, MyProfile.class,false,true,false));


    }

    /**
     * Returns the number of rows built in the constructor, which is the range of positions getView
     * reads from items_drawer.
     */
    @Override
    public int getCount() {
        if(ApplicationHolder.user_id.isEmpty()||ApplicationHolder.user_id.equals("0"))
            return items_drawer.size();


        return items_drawer.size();
    }

    @Override
    public Object getItem(int position) {
        if(ApplicationHolder.user_id.isEmpty()||ApplicationHolder.user_id.equals("0"))
            return activity.getResources().getStringArray(R.array.slider_listitemsdata)[position];

        return activity.getResources().getStringArray(R.array.slider_listitemsdata)[position];
    }

    public Drawable getItem_image(int position) {
        return activity.getResources().obtainTypedArray(R.array.slider_listitemsImages).getDrawable(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a row and its view holder only when there is no recycled view; otherwise it takes
     * the holder from the view's tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Slider_viewholder slider_viewholder = null;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.activity_drawlayout_list_inflator, null, true);

            slider_viewholder = new Slider_viewholder();

            slider_viewholder.category_item_title = (TextView) convertView.findViewById(R.id.slider_inflator_textview);
            slider_viewholder.slider_inflator_imagebutton = (ImageView) convertView.findViewById(R.id.slider_inflator_imagebutton);


            convertView.setTag(slider_viewholder);
        } else {
            slider_viewholder = (Slider_viewholder) convertView.getTag();
        }

        // Label and icon come from the DrawerItems entry at this position.
        slider_viewholder.category_item_title.setText(items_drawer.get(position).item_name);

        slider_viewholder.slider_inflator_imagebutton.setImageDrawable(activity.getDrawable(items_drawer.get(position).item_image));


        // A new listener is set on every bind, so a recycled row always acts on the position it is
        // showing now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((SuperCompatActivity) activity).closedrawer();
                if (items_drawer.get(position).logout) {
                    // Choosing yes clears the in-memory name and mobile number, wipes the app's
                    // shared preferences, and closes every activity in the task. Choosing no only
                    // dismisses the dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.drawer_aboutus09))
                            .setMessage(activity.getString(R.string.logout_now))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ApplicationHolder.registeredMobileNumber = "";
                                    ApplicationHolder.first_name = "";

                                    // commit writes synchronously, so the cleared preferences are
                                    // saved before finishAffinity tears the activities down.
                                    activity.getSharedPreferences("GoShoppie", Activity.MODE_PRIVATE).edit().clear().commit();
                                    activity.finishAffinity();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).show();
                } else if (items_drawer.get(position).login) {
                    activity.startActivity(new Intent(activity, LoginOrSignupScreen.class).putExtra("EndActivityAfterLogin",1));
                } else {
                    // the "call store" entry shifts position depending on which items were added
                    if (items_drawer.get(position).item_image == R.drawable.menu_call_store) {
                        // Any exception thrown by callStore stops here, so the tap ends with the
                        // drawer closed.
                        try {
                            ((SuperCompatActivity) activity).callStore();
                        } catch (Exception e) {
                        }
                    } else if (items_drawer.get(position).item_class != null) {
                        Intent i = new Intent(activity, items_drawer.get(position).item_class);
                        if (items_drawer.get(position).clear_top)
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);
                    }
                }

            }
        });

        return convertView;

    }


    private class Slider_viewholder {

        TextView category_item_title;
        ImageView slider_inflator_imagebutton;

    }

    /**
     * One drawer row holds a label, a drawable resource id, an optional activity class to open,
     * and flags. Each constructor sets at most one of logout or login, and the click handler
     * checks logout first.
     */
    public class DrawerItems {
        String item_name = "";
        int item_image = 0;
        boolean clear_top = false;
        boolean logout = false;
        boolean login = false;

        Class item_class;

        public DrawerItems(String item_name, int item_image, Class item_class, boolean clear_top) {
            this.item_name = item_name;
            this.item_image = item_image;
            this.item_class = item_class;
            this.clear_top = clear_top;
        }

        public DrawerItems(String item_name, int item_image, Class item_class, boolean clear_top, boolean logout) {
            this.item_name = item_name;
            this.item_image = item_image;
            this.item_class = item_class;
            this.clear_top = clear_top;
            this.logout = logout;
        }

        public DrawerItems(String item_name, int item_image, Class item_class, boolean clear_top, boolean login, boolean true1) {

            this.item_name = item_name;
            this.item_image = item_image;
            this.item_class = item_class;
            this.clear_top = clear_top;
            this.login = login;
        }

    }
}
