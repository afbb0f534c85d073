/*
 * Shows the confirmation screen after an order is placed and resets all cart and checkout state.
 * onCreate empties the shared in-memory cart, the local cart table and the checkout fields held by
 * the payment and cart screens. It then shows the order id passed in the launching intent. The two
 * buttons leave this screen for the store landing page or the orders list, and back presses are
 * ignored.
 */
package google.android.goshoppilibrary.Order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import google.android.goshoppilibrary.LocalDB.AppDB;
import google.android.goshoppilibrary.LocalDB.AppDao;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.payment.ProceedtoPayment;
import google.android.goshoppilibrary.sliderNavigations.MyOrders;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.util.ArrayList;

public class Order_success extends SuperCompatActivity implements View.OnClickListener {

    Button checkorderstatus, contshopping;
    TextView orderId;
AppDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao=AppDB.Companion.getInstance(this).appDao();
        // The loop runs before the list is cleared below, because it needs each cart product to
        // set its variant quantity back to zero and notify the observable cart of the change.
        for (ProductData productData:ApplicationHolder.arraylist_cart_products){
            productData.getProduct_variant().setQuantity(0);
            ApplicationHolder.cart_products.notifyPropertyChanged(productData.getPosition()+1);
        }
        // The count, the list and the observable are all reset, so anything bound to them shows an
        // empty cart.
        ApplicationHolder.productccount.set(0);
        ApplicationHolder.arraylist_cart_products.clear();
        ApplicationHolder.cart_products.set(ApplicationHolder.arraylist_cart_products);
// The local database copy of the cart is removed too, so the cart stays empty even when it is
// reloaded from storage.
dao.deleteAllItemsFromCart();
        Intent intent = getIntent();

        setContentView(R.layout.activity_order_success);

        findViewById(R.id.bottomLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader));

        checkorderstatus = findViewById(R.id.checkorderstatus);
        orderId = findViewById(R.id.order_id);
        // Shows the order_id extra from the intent; if it is missing, getStringExtra returns null.
        orderId.setText(intent.getStringExtra("order_id"));
        contshopping = findViewById(R.id.contshopping);

        checkorderstatus.setOnClickListener(this);
        contshopping.setOnClickListener(this);
        // Any exception thrown while resetting checkout state is caught and ignored, so the screen
        // still appears.
        try {
            ApplicationHolder.clearAllVariables();
            ProceedtoPayment.deliveryAddress = null;
            ProceedtoPayment.myAddressesList = null;
            ProceedtoPayment.enteredPromoCode = "";
            ProceedtoPayment.deliveryNotes = "";
            MyCart.myCartProductsList = new ArrayList<>();


        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // library R ids are not constant, so no switch here
        int id = v.getId();
        if (id == R.id.contshopping) {
                Intent intent1 = new Intent(this, StoreLandingScreen.class);

                intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // CLEAR_TOP removes activities above an existing landing screen instance, and
                // finish closes this screen, so back does not return to this confirmation.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
        } else if (id == R.id.checkorderstatus) {
                Intent intent = new Intent(this, MyOrders.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }
    }

    /**
     * Left empty so the back button does nothing here; the user leaves only through the two
     * buttons.
     */
    @Override
    public void onBackPressed() {

    }
}
