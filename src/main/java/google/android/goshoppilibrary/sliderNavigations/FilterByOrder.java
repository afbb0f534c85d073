/*
 * Lets the user narrow the shared order list in ApplicationHolder.filterOrdersList by one of three
 * criteria: order number, status check boxes, or a From/To date range. Each criterion has a tab.
 * The active tab is recognised only by its text colour equalling AppColors.pageHeader, and the
 * Clear and OK buttons both check this. While the user types an order number, matching numbers are
 * suggested in a list. OK collects the matching orders into
 * ApplicationHolder.selectedFilterOrderItem and finishes the screen only when at least one
 * matched; back clears that list. A single DatePickerDialog serves both date fields, and onDateSet
 * uses the fromDate flag to decide which field it fills.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.DialogListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("deprecation")
public class FilterByOrder extends SuperCompatActivity implements View.OnClickListener,DatePickerDialog.OnDateSetListener{
    ImageView back_filter,ok_filter;
    Button clear_button;
    EditText enter_order_num;
    TextView order_num_sel, order_date_sel, order_status_sel,date_from,date_to;
    LinearLayout order_num_layout,order_status_layout,order_date_layout;
    CheckBox Pending,Shipped,Delivered,Cancelled,Returned,Remark;
    ListView list_view_orders;
    /**
     * Suggestion strings (prefix + id) rebuilt on each qualifying keystroke and handed to
     * FilterAdapter.
     */
    ArrayList<String> order_num_list;
    /**
     * Trimmed text of the order number box, refreshed before and after every edit.
     */
    String searchKey="";
    FilterAdapter filterAdapter;
    /**
     * One picker shared by both date fields, so the min/max limits set in onDateSet carry over to
     * the next pick until the dialog is rebuilt.
     */
    DatePickerDialog dpd;
    /**
     * Reused by onDateSet to build the Calendar passed as the picker's min or max date.
     */
    Calendar now;
    String TAG = "FilterByOrder";
    /**
     * Set by the date field clicks so onDateSet knows which field to fill; only fromDate is read
     * there, and anything else fills the To field.
     */
    boolean fromDate,toDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_by_order_layout);

        /* The header uses the shared AppColors.pageHeader color, so changing it there
           updates every page. */

        View abc = findViewById(R.id.headerLayout);
        abc.setBackgroundColor(Color.parseColor(AppColors.pageHeader));
        // Transparent fill with a 5dp rounded corner and a 1dp white outline, which draws the
        // Clear button as an outlined button.
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0x00000000);
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.margin_5dp));
        gradientDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.margin_1dp), 0xFFFFFFFF);
        back_filter=(ImageView)findViewById(R.id.back_filter);
        back_filter.setOnClickListener(this);

        ok_filter=(ImageView)findViewById(R.id.ok_filter);
        ok_filter.setOnClickListener(this);

        clear_button =(Button)findViewById(R.id.clear_button);
        // View.setBackground exists only from API 16 (Jelly Bean), so older devices use the
        // deprecated setBackgroundDrawable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            clear_button.setBackground(gradientDrawable);
        else
            clear_button.setBackgroundDrawable(gradientDrawable);

        clear_button.setOnClickListener(this);
        enter_order_num=(EditText)findViewById(R.id.enter_order_num);
        enter_order_num.setOnClickListener(this);
        order_num_sel=(TextView)findViewById(R.id.order_num_sel);
        // Giving the order number tab the header colour makes it the active tab at start, because
        // Clear and OK pick their branch by comparing tab text colours with this value.
        order_num_sel.setTextColor(Color.parseColor(AppColors.pageHeader));
        order_num_sel.setOnClickListener(this);
        order_date_sel=(TextView)findViewById(R.id.order_date_sel);
        order_date_sel.setOnClickListener(this);
        order_status_sel=(TextView)findViewById(R.id.order_status_sel);
        order_status_sel.setOnClickListener(this);
        date_from=(TextView)findViewById(R.id.date_from);
        date_from.setOnClickListener(this);
        date_to=(TextView)findViewById(R.id.date_to);
        date_to.setOnClickListener(this);
        order_num_layout=(LinearLayout)findViewById(R.id.order_num_layout);
        order_status_layout=(LinearLayout)findViewById(R.id.order_status_layout);
        order_date_layout=(LinearLayout)findViewById(R.id.order_date_layout);
        list_view_orders=(ListView)findViewById(R.id.list_view_orders);
        Pending=(CheckBox)findViewById(R.id.Pending);
        Pending.setOnClickListener(this);
        Shipped=(CheckBox)findViewById(R.id.Shipped);
        Shipped.setOnClickListener(this);
        Delivered=(CheckBox)findViewById(R.id.Delivered);
        Delivered.setOnClickListener(this);
        Cancelled=(CheckBox)findViewById(R.id.Cancelled);
        Cancelled.setOnClickListener(this);
        Returned=(CheckBox)findViewById(R.id.Returned);
        Returned.setOnClickListener(this);
        Remark=(CheckBox)findViewById(R.id.Remark);
        Remark.setOnClickListener(this);
        order_num_list=new ArrayList<>();
        enter_order_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit is applied, so it sees the old text; if the box was already
                // empty, any suggestions are removed.
                searchKey=enter_order_num.getText().toString().trim();
                if(searchKey.length()==0) {
                    list_view_orders.setAdapter(null);
                    list_view_orders.deferNotifyDataSetChanged();
                }
            }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        @Override
        public void afterTextChanged(Editable s) {
            searchKey=enter_order_num.getText().toString().trim();
            Log.v(TAG,"searchKey : "+searchKey);
            // Suggestions appear only from two characters on; one character or an empty box clears
            // the list.
            if(searchKey.length()>1){

                if(order_num_list!=null){
                    order_num_list.clear();
                }

                for(int i=0;i<ApplicationHolder.filterOrdersList.size();i++){
                    String orderVal=ApplicationHolder.filterOrdersList.get(i).getOrder_prefix()+
                            ApplicationHolder.filterOrdersList.get(i).getOrder_id();

                    // The key is compared as typed against the lower- and upper-case forms of the
                    // order value, so "ab" and "AB" both match "AB12". A mixed-case key such as
                    // "Ab" matches neither form.
                    if(orderVal.toLowerCase().contains(searchKey.trim())
                            || orderVal.toUpperCase().contains(searchKey.trim()))
                    {
                        order_num_list.add(orderVal);
                    }
                }
                Log.v(TAG,"order_num_list : "+order_num_list.size());
                // The keyboard is hidden and a new adapter is set only when something matched.
                if(order_num_list.size()>0){
                    hideKeyboard();
                    filterAdapter =
                            new FilterAdapter(FilterByOrder.this, order_num_list, enter_order_num,list_view_orders);
                    list_view_orders.setAdapter(filterAdapter);

                }

            }else{
                list_view_orders.setAdapter(null);
                list_view_orders.deferNotifyDataSetChanged();
            }

        }
    });
        // Neither date field is pending a pick, and the picker opens on today's date.
        fromDate=false;
        toDate=false;
        now = Calendar.getInstance();
        dpd = DatePickerDialog.newInstance(FilterByOrder.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tab click gives the chosen tab the header colour on white and shows its layout, and
        // turns the other two tabs grey and hides their layouts. That colour is what later
        // identifies the active tab.
        if (id == R.id.order_num_sel) {
                order_num_sel.setTextColor(Color.parseColor(AppColors.pageHeader));
                order_num_sel.setBackgroundColor(getResources().getColor(R.color.text_white));
                order_num_layout.setVisibility(View.VISIBLE);
                order_date_sel.setTextColor(getResources().getColor(R.color.text_high_gry));
                order_date_sel.setBackgroundColor(getResources().getColor(R.color.text_gry));
                order_date_layout.setVisibility(View.GONE);
                order_status_sel.setTextColor(getResources().getColor(R.color.text_high_gry));
                order_status_sel.setBackgroundColor(getResources().getColor(R.color.text_gry));
                order_status_layout.setVisibility(View.GONE);
        } else if (id == R.id.order_date_sel) {
                order_date_sel.setTextColor(Color.parseColor(AppColors.pageHeader));
                order_date_sel.setBackgroundColor(getResources().getColor(R.color.text_white));
                order_date_layout.setVisibility(View.VISIBLE);
                order_num_sel.setTextColor(getResources().getColor(R.color.text_high_gry));
                order_num_sel.setBackgroundColor(getResources().getColor(R.color.text_gry));
                order_num_layout.setVisibility(View.GONE);
                order_status_sel.setTextColor(getResources().getColor(R.color.text_high_gry));
                order_status_sel.setBackgroundColor(getResources().getColor(R.color.text_gry));
                order_status_layout.setVisibility(View.GONE);
        } else if (id == R.id.order_status_sel) {
                order_status_sel.setTextColor(Color.parseColor(AppColors.pageHeader));
                order_status_sel.setBackgroundColor(getResources().getColor(R.color.text_white));
                order_status_layout.setVisibility(View.VISIBLE);
                order_date_sel.setTextColor(getResources().getColor(R.color.text_high_gry));
                order_date_sel.setBackgroundColor(getResources().getColor(R.color.text_gry));
                order_date_layout.setVisibility(View.GONE);
                order_num_sel.setTextColor(getResources().getColor(R.color.text_high_gry));
                order_num_sel.setBackgroundColor(getResources().getColor(R.color.text_gry));
                order_num_layout.setVisibility(View.GONE);
        } else if (id == R.id.clear_button) {
                // Clear resets only the inputs of the active tab: the order number text, the six
                // check boxes, or both date fields.
                if(order_num_sel.getCurrentTextColor()==Color.parseColor(AppColors.pageHeader)){
                    enter_order_num.setText("");
                }else if(order_status_sel.getCurrentTextColor()==Color.parseColor(AppColors.pageHeader)){
                    Pending.setChecked(false);
                    Shipped.setChecked(false);
                    Delivered.setChecked(false);
                    Cancelled.setChecked(false);
                    Returned.setChecked(false);
                    Remark.setChecked(false);
                }else if(order_date_sel.getCurrentTextColor()==Color.parseColor(AppColors.pageHeader)){
                  date_from.setText("");
                  date_to.setText("");
                }
        } else if (id == R.id.back_filter) {
                // Drops any previous selection before leaving. onBackPressed clears the same list
                // again.
                ApplicationHolder.selectedFilterOrderItem.clear();
                onBackPressed();
        } else if (id == R.id.ok_filter) {
                // Each branch rebuilds selectedFilterOrderItem from filterOrdersList and finishes
                // only when it is non-empty; otherwise an alert explains what is missing or that
                // nothing matched.
                if(order_num_sel.getCurrentTextColor()==Color.parseColor(AppColors.pageHeader)){
                    String enterText=enter_order_num.getText().toString().trim();
                    if(!enterText.isEmpty()){
                        if(ApplicationHolder.selectedFilterOrderItem!=null){
                            ApplicationHolder.selectedFilterOrderItem.clear();
                        }
                        for(int i=0;i<ApplicationHolder.filterOrdersList.size();i++){
                            String orderVal=ApplicationHolder.filterOrdersList.get(i).getOrder_prefix()+ApplicationHolder.filterOrdersList.get(i).getOrder_id();

                            // Same case handling as the suggestion list, but with no minimum
                            // length, so a single character is enough here.
                            if(orderVal.toLowerCase().contains(enterText.trim())
                                    || orderVal.toUpperCase().contains(enterText.trim()))
                            {
                                ApplicationHolder.selectedFilterOrderItem.add(ApplicationHolder.filterOrdersList.get(i));
                            }
                        }
                        if(ApplicationHolder.selectedFilterOrderItem.size()>0){
                            finish();
                        }else{
                            DialogListener.createAlertDialog(FilterByOrder.this,"No Orders found for this Filter criteria",true);
                        }
                    }else{
                        DialogListener.createAlertDialog(FilterByOrder.this,"Please enter Order number for filtering",true);
                    }

                }else if(order_status_sel.getCurrentTextColor()==Color.parseColor(AppColors.pageHeader)){
                    // Each checked box maps to the status code the order screens show it for
                    // (Remark stays 5). Unchecked boxes stay -1, which matches no order unless its
                    // status is -1.
                    Integer orderStatus1 = -1, orderStatus2 = -1, orderStatus3 = -1, orderStatus4 = -1, orderStatus5 = -1, orderStatus6 = -1;
                    if(Pending.isChecked()){
                        orderStatus1=0;
                    }
                    if(Shipped.isChecked()){
                        orderStatus2=2;
                    }
                    if(Delivered.isChecked()){
                        orderStatus3=3;
                    }
                    if(Cancelled.isChecked()){
                        orderStatus4=6;
                    }
                    if(Returned.isChecked()){
                        orderStatus5=5;
                    }
                    if(Remark.isChecked()){
                        orderStatus6=5;
                    }
                    if(orderStatus1==-1 && orderStatus2==-1 && orderStatus3==-1
                            && orderStatus4==-1 && orderStatus5==-1
                            && orderStatus6==-1) {
                        DialogListener.createAlertDialog(FilterByOrder.this,"Please select Order status for filtering",true);
                    }else{
                        if(ApplicationHolder.selectedFilterOrderItem!=null){
                            ApplicationHolder.selectedFilterOrderItem.clear();
                        }
                        for(int i=0;i<ApplicationHolder.filterOrdersList.size();i++){
                            // The order's status string is parsed to a number and matched against
                            // the six codes. With only Delivered checked, an order with status "3"
                            // matches and every -1 slot matches nothing.
                            Integer statusObj=Integer.valueOf(ApplicationHolder.filterOrdersList.get(i).getOrder_status());
                            if(orderStatus1==statusObj || orderStatus2==statusObj
                                    || orderStatus3==statusObj ||  orderStatus4==statusObj
                                    ||  orderStatus5==statusObj ||  orderStatus6==statusObj){
                                ApplicationHolder.selectedFilterOrderItem.add(ApplicationHolder.filterOrdersList.get(i));
                            }
                        }
                        if(ApplicationHolder.selectedFilterOrderItem.size()>0){
                            finish();
                        }else{
                            DialogListener.createAlertDialog(FilterByOrder.this,"No Orders found for this Filter criteria",true);
                        }
                    }
                }else if(order_date_sel.getCurrentTextColor()==Color.parseColor(AppColors.pageHeader)){

                    String fromDate_val=date_from.getText().toString().trim();
                    String toDate_val=date_to.getText().toString().trim();
                    // A range needs both ends. The else branches report which end or ends are
                    // still empty.
                    if(!fromDate_val.isEmpty() && !toDate_val.isEmpty()){

                        // Both field texts are in dd-MMM-yyyy form, as produced by convertDate, so
                        // they parse back to midnight of the chosen days.
                        long fromMSec=convertTOMilliSeconds(fromDate_val);
                        long toMSec=convertTOMilliSeconds(toDate_val);
                        if(ApplicationHolder.selectedFilterOrderItem!=null){
                            ApplicationHolder.selectedFilterOrderItem.clear();
                        }
                        for(int i=0;i<ApplicationHolder.filterOrdersList.size();i++){

                            String intervalRange_val=ApplicationHolder.filterOrdersList.get(i).getOrder_date();

                            long intervalRangeMSec=convertTOMilliSeconds(intervalRange_val);

                            // Both bounds are inclusive. If From and To are the same day, an order
                            // whose date parses to that day's midnight is kept.
                            if((intervalRangeMSec>=fromMSec) && (intervalRangeMSec<=toMSec)){
                                ApplicationHolder.selectedFilterOrderItem.add(ApplicationHolder.filterOrdersList.get(i));

                            }
                        }
                        if(ApplicationHolder.selectedFilterOrderItem.size()>0){
                            finish();
                        }else{
                            DialogListener.createAlertDialog(FilterByOrder.this,"No Orders found for this Filter criteria",true);
                        }
                    }else if(fromDate_val.isEmpty() && toDate_val.isEmpty()){
                        DialogListener.createAlertDialog(FilterByOrder.this,"Please select From and To dates for filtering",true);
                    }else if(fromDate_val.isEmpty()){
                        DialogListener.createAlertDialog(FilterByOrder.this,"Please select From date for filtering",true);
                    }else {
                        DialogListener.createAlertDialog(FilterByOrder.this,"Please select To date for filtering",true);
                    }
                }
        } else if (id == R.id.date_from) {
                    // If From already has a value, the picker is rebuilt on today's date, dropping
                    // any min or max limit left by earlier picks.
                    fromDate=true;
                    if (!date_from.getText().toString().isEmpty()) {
                        now.clear();
                        now = Calendar.getInstance();
                        dpd = DatePickerDialog.newInstance(FilterByOrder.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    }
                    dpd.show(getSupportFragmentManager(), "Datepickerdialog");
        } else if (id == R.id.date_to) {
                    // Clearing fromDate sends the next onDateSet result to the To field; the
                    // picker is rebuilt only when To already has a value.
                    fromDate=false;
                    toDate=true;
                    if (!date_to.getText().toString().isEmpty()) {
                        now.clear();
                        now = Calendar.getInstance();
                        dpd = DatePickerDialog.newInstance(FilterByOrder.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    }
                    dpd.show(getSupportFragmentManager(), "Datepickerdialog");
        } else if (id == R.id.Pending || id == R.id.Shipped || id == R.id.Delivered
                || id == R.id.Cancelled || id == R.id.Returned || id == R.id.Remark) {
            // Check box states are only read when the filter is applied
      }
    }


    @Override
    public void onBackPressed() {
        // An empty selection on exit means no filter was applied from this screen.
        ApplicationHolder.selectedFilterOrderItem.clear();
        super.onBackPressed();
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based. For monthOfYear 0 and dayOfMonth 7 this gives "01" and "07",
        // so date_val is year-01-07, which convertDate turns into 07-Jan-year.
        String monthOfYear_val=(monthOfYear+1)<10?"0"+(monthOfYear+1):""+(monthOfYear+1);
        String day_of_month=""+(dayOfMonth<10?"0"+dayOfMonth:dayOfMonth);
        String date_val=year+"-"+monthOfYear_val+"-"+day_of_month;
        String date = convertDate(date_val);
        if(fromDate){
            date_from.setText(date.trim());
            // After picking From, the shared picker's minimum becomes that day, so a following To
            // pick cannot be earlier.
            now.set(year, Integer.parseInt(monthOfYear_val)-1, Integer.parseInt(day_of_month));
            dpd.setMinDate(now);
        }else{
           date_to.setText(date.trim());
            now.set(year, Integer.parseInt(monthOfYear_val)-1, Integer.parseInt(day_of_month));
            // After picking To, the picker's maximum becomes that day, so a following From pick
            // cannot be later.
            dpd.setMaxDate(now);
        }


        // Once both ends are filled, a fresh picker on today's date replaces the limited one, so
        // the next pick starts with no limits.
        if (!date_from.getText().toString().isEmpty() && !date_to.getText().toString().isEmpty()) {
            now.clear();
            now = Calendar.getInstance();
            dpd = DatePickerDialog.newInstance(FilterByOrder.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }

        // Both flags are reset after every pick, so a later pick with no field click fills To.
        fromDate=false;
        toDate=false;
    }
    /**
     * Converts yyyy-MM-dd text to dd-MMM-yyyy using the device's default locale for the month
     * abbreviation.
     */
    public static String convertDate(String inputPattern){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(inputPattern);
            str = outputFormat.format(date);
        } catch (Exception e) {
            str = inputPattern;
        }

        return str;
    }

    /**
     * Parses dd-MMM-yyyy text as midnight in the default time zone and returns epoch milliseconds.
     */
    public static long convertTOMilliSeconds(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        long millis = 0;
        Date mDate= null;
        try {
            mDate = sdf.parse(sDate);
            millis = mDate.getTime();
            System.out.println("Date in milli :: " + millis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }
}
