/*
 * Shows the shopper's orders for this store, loading them one page at a time over Retrofit and
 * appending each page to finalOrdersList, which backs the list adapter. onCreate builds the
 * service and asks for page 1, and the scroll listener asks for the next page once the list is
 * idle at its last row and fewer than total_orders rows are loaded. Every loaded order is also
 * copied into ApplicationHolder.filterOrdersList, which FilterByOrder shares through static state.
 * When the activity comes back, onRestart marks a cancelled order and shows
 * ApplicationHolder.selectedFilterOrderItem if a filter was chosen. The showall button goes back
 * to the full list.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import google.android.goshoppilibrary.Getsets.MyOrdersgetset;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class MyOrders extends SuperCompatActivity implements View.OnClickListener{

    ImageView back,filter;
    String TAG = "My Orders";
    ProgressDialog dialog;
    ListView myorders_list;
    MyordersAdapter myOrdersAdapter;
    TextView showall;
    /**
     * total_orders holds the server's count of all orders and stops paging once finalOrdersList
     * reaches it; start is the page number to request next, beginning at 1.
     */
    int total_orders = 0,page = 0,start = 1;
    /**
     * Size of finalOrdersList before the latest page was added, used to keep the list scrolled
     * near where that page begins.
     */
    int sPosition = 0;

    Retrofit retrofit;
     ListingService listingService;
     Call<MyOrdersgetset> myOrdersgetsetCall;

    /**
     * Holds only the latest page, because it is cleared before each page is added; finalOrdersList
     * keeps all pages in order.
     */
    List<List<MyOrdersgetset.OrdersData.OrdersList>> finalOrdersData;
    List<MyOrdersgetset.OrdersData.OrdersList> finalOrdersList;

    /**
     * Set to false while a filtered list is shown so scrolling to the end does not load pages into
     * the hidden full list, and set back to true by showall.
     */
    boolean loadingMore = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);

        findViewById(R.id.headerLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader));

        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);

        filter = (ImageView)findViewById(R.id.filter);
        filter.setOnClickListener(this);

        myorders_list = (ListView)findViewById(R.id.myorders_list);
        showall = (TextView)findViewById(R.id.showall);
        showall.setOnClickListener(this);
        finalOrdersData = new ArrayList<>();
        finalOrdersList = new ArrayList<>();
        // These lists are static and shared with the filter screen, so clearing them here stops
        // orders or a filter from an earlier visit from mixing into this one.
        ApplicationHolder.filterOrdersList.clear();
        ApplicationHolder.selectedFilterOrderItem.clear();

         // The Jackson converter maps the JSON reply onto MyOrdersgetset.
         retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shopstore.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
         listingService = retrofit.create(ListingService.class);

         dialog = MyCustomProgressDialog.ctor(MyOrders.this);
         dialog.show();

        // The progress dialog is already showing, so ordersData does not show it again.
        ordersData(start);

        myorders_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int currentVisibleItemCount;
            private int currentScrollState;
            private int currentFirstVisibleItem;
            private int totalItem;
            @Override
            public void onScrollStateChanged(AbsListView absListView, int newState) {
                this.currentScrollState= newState;
                this.isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                this.currentFirstVisibleItem = firstVisibleItem;
                this.currentVisibleItemCount = visibleItemCount;
                this.totalItem = totalItemCount;

            }
            // Runs only when scrolling stops, so the next page is requested once per stop and not
            // on every scroll frame.
            private void isScrollCompleted() {
                // The list is at its end when the rows from the first visible one to the last fill
                // the view: with 20 rows, first visible 15 and 5 visible, 20 - 15 == 5, so the
                // next page is requested.
                if (loadingMore && (totalItem - currentFirstVisibleItem) == currentVisibleItemCount
                        && this.currentScrollState== SCROLL_STATE_IDLE) {
                    if (finalOrdersList.size() != total_orders) {
                        // The counter goes up before the request; onFailure takes it back down so
                        // the same page is asked for again.
                        start++;
                        dialog = MyCustomProgressDialog.ctor(MyOrders.this);
                        dialog.show();

                        /*--- To get data based on pagination--*/
                        ordersData(start);
                        Log.v(TAG, "end : " + start);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
                Intent intent = new Intent(MyOrders.this, StoreLandingScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0,0);
        } else if (id == R.id.filter) {
                Intent intent2 = new Intent(MyOrders.this, FilterByOrder.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent2);
                overridePendingTransition(0,0);
        } else if (id == R.id.showall) {
                // ApplicationHolder.filterOrdersList holds every order loaded so far, so this
                // shows the full list again and turns paging back on.
                showall.setVisibility(View.GONE);
                loadingMore = true;
                myorders_list.setAdapter(null);
                myOrdersAdapter = new MyordersAdapter(MyOrders.this, ApplicationHolder.filterOrdersList);
                myorders_list.setAdapter(myOrdersAdapter);
                myorders_list.deferNotifyDataSetChanged();
        }
    }

    /**
     * Asks the server for one page of orders and, when it arrives, adds it to finalOrdersList and
     * rebuilds the adapter. An empty page, a status of false or an unsuccessful reply adds
     * nothing, and the dialog is dismissed on every path.
     */
    private void ordersData(Integer start) {

        /*--- To show progress dialog ---*/
        if(dialog == null){
            dialog = MyCustomProgressDialog.ctor(MyOrders.this);
            dialog.show();
        }else if(!dialog.isShowing()){
            dialog.show();
        }

        try{
            // Sends the client key, the store id resource, the page number and the registered
            // mobile number; the reply comes back on the main thread through enqueue.
            myOrdersgetsetCall = listingService.getStoreOrders(ApplicationHolder.client_key,getString(R.string.store_id),
                    start,ApplicationHolder.registeredMobileNumber);
            myOrdersgetsetCall.enqueue(new Callback<MyOrdersgetset>() {
                @Override
                public void onResponse(Call<MyOrdersgetset> call, Response<MyOrdersgetset> response) {
                    try{
                        if(response.isSuccessful()){
                            MyOrdersgetset myOrdersgetset = response.body();
                            if(myOrdersgetset.isStatus()){
                                // Taken before this page is added: with 10 rows loaded and a page
                                // of 10 more, sPosition is 10, and the selection below puts row 9,
                                // the last row of the earlier pages, at the top.
                                sPosition = finalOrdersList.size();
                                // total_orders arrives as a string, so a value that is not a
                                // number throws and is caught below, leaving the list unchanged.
                                total_orders = Integer.valueOf(myOrdersgetset.getData().getTotal_orders());
                                if(myOrdersgetset.getData().getOrders().size()>0){
                                    if(finalOrdersData != null){
                                        finalOrdersData.clear();
                                    }
                                    finalOrdersData.add(myOrdersgetset.getData().getOrders());
                                    for(int i =0;i<finalOrdersData.size();i++){
                                        for(int j=0;j<finalOrdersData.get(i).size();j++){
                                            finalOrdersList.add(finalOrdersData.get(i).get(j));
                                            // The shared copy gets the same rows so the filter
                                            // screen and showall work on everything loaded so far.
                                            ApplicationHolder.filterOrdersList.add(finalOrdersData.get(i).get(j));
                                        }
                                    }
                                }else {
                                    /* --- If order list is empty, then dismiss the progress dialog ---*/
                                    if(dialog != null){
                                        dialog.dismiss();
                                    }
                                }
                                if(myOrdersgetset.getData().getOrders().size()>0) {
                                    // A new adapter is built over the grown list for each page,
                                    // which sends the list back to its top; setSelection then
                                    // moves it to the earlier end point.
                                    myOrdersAdapter = new MyordersAdapter(MyOrders.this, finalOrdersList);
                                    myorders_list.setAdapter(myOrdersAdapter);
                                    myorders_list.setSelection(sPosition - 1);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }

                                /*--- To hide progress dialog ---*/
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                            }
                        }
                    }catch (Exception e){ }

                    /*--- To hide progress dialog ---*/
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<MyOrdersgetset> call, Throwable t) {
                    // The page was not loaded, so the next scroll requests it again.
                    MyOrders.this.start--;
                    /*--- To hide progress dialog ---*/
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            });
        }catch (Exception e){
            /*--- To hide progress dialog ---*/
            if(dialog != null){
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showall.setVisibility(View.GONE);
        /*-- Order status is changed to cancelled after clicking on cancel order ---*/
        if(ApplicationHolder.orderPosition != -1){
            // The position is read before orderPosition is reset to -1, so the cancellation is
            // applied only once.
            int cancelledPosition = ApplicationHolder.orderPosition;
            // The position is in the list shown, filtered or not; its row is the order cancelled.
            ((MyOrdersgetset.OrdersData.OrdersList) myOrdersAdapter.getItem(cancelledPosition)).setOrder_status("6");
            ApplicationHolder.orderPosition = -1;
            myOrdersAdapter.notifyDataSetChanged();
            myorders_list.deferNotifyDataSetChanged();
            myorders_list.setSelection(cancelledPosition);
        }

        /*--- If any of order filter is applied, then display filter orders list ---*/
        if(ApplicationHolder.selectedFilterOrderItem.size()>0){
            // With a filter chosen the adapter shows only the matching orders, and showall is
            // shown so the user can return to the full list.
            loadingMore = false;
            showall.setVisibility(View.VISIBLE);
            myorders_list.setAdapter(null);
            myOrdersAdapter = new MyordersAdapter(MyOrders.this, ApplicationHolder.selectedFilterOrderItem);
            myorders_list.setAdapter(myOrdersAdapter);
            myorders_list.deferNotifyDataSetChanged();
        }else {
            myorders_list.deferNotifyDataSetChanged();
        }

    }
}
