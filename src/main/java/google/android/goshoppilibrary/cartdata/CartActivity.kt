/*
 * Shows the shopping cart that is stored in the local AppDB database, lets the user change
 * quantities or empty the cart, and moves on to checkout. Cart rows live in `carts`, which is the
 * same list handed to the adapter and to ApplicationHolder.cart_products, and every quantity
 * change also writes through the dao. Each change ends in refreshTotalCost, which calls
 * updateAmount to work out delivery charges and any minimum-order shortfall. The checkout buttons
 * check login and address, and then getUserDetails loads loyalty data and starts OrderPoints or
 * OrderSummary with the totals as extras. Login and address screens report back through
 * onActivityResult, which can pass a prepared intent to fetchAddress so that checkout resumes.
 */
package google.android.goshoppilibrary.cartdata

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.Getsets.Myaddresses
import google.android.goshoppilibrary.LocalDB.AppDB
import google.android.goshoppilibrary.LocalDB.AppDao
import google.android.goshoppilibrary.Order.OrderPoints
import google.android.goshoppilibrary.Order.OrderSummary
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData
import google.android.goshoppilibrary.landingpage.StoreLandingScreen
import google.android.goshoppilibrary.loyalityManagement.model.User
import google.android.goshoppilibrary.restapi.ListingService
import google.android.goshoppilibrary.sliderNavigations.Add_Edit_Adress
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen
import google.android.goshoppilibrary.util.AppColors
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils
import google.android.goshoppilibrary.util.MyCustomProgressDialog
import google.android.goshoppilibrary.util.Utils

import java.util.Locale

import kotlinx.android.synthetic.main.activity_cart.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implements ProductViewInterface so that CartRecyclerViewAdapter can call back into this screen.
 * In the cart, only the plus and minus quantity callbacks carry logic.
 */
@SuppressLint("ValidFragment")
class CartActivity : SuperCompatActivity(), View.OnClickListener, ProductViewInterface {
    /**
     * In-memory cart rows for the adapter. The same list object is passed to
     * CartRecyclerViewAdapter and ApplicationHolder.cart_products, so adding or removing here
     * changes what both of them see.
     */
    var carts: ArrayList<ProductData> = ArrayList()
    lateinit var cartRecyclerViewAdapter: CartRecyclerViewAdapter
    /**
     * Sum of quantity times offer price, rounded to two decimals per step; payable_amount is built
     * from this together with deliveryCharges.
     */
    var total_cost = 0.0
    /**
     * Set by updateAmount on each recalculation and read again by getUserDetails for the
     * payable_amount and deliveryCharges extras.
     */
    var deliveryCharges = 0.0
    /**
     * Sum over rows of quantity times (MRP minus offer price), sent to the next screen as the
     * myCartDiscount extra.
     */
    var total_cart_discount = 0.0
    val TAG = CartActivity::class.java.simpleName
    lateinit var dao: AppDao
    /**
     * One rounded background drawable shared by every cart row. It is built in init before
     * fetchCartData, so each row receives a non-null drawable.
     */
    private var cart_update_ll_bg: GradientDrawable? = null
    internal lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Remembers which checkout button was pressed. After a login started with request 5000
     * returns, onActivityResult sends this value as orderLater.
     */
    private var pendingOrderLater = false

    /**
     * The content view has to be set before init, because init reaches the layout's views through
     * synthetic properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cart)

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        init()
    }

    /**
     * Redraws the address line each time the screen comes back to the front, for example after the
     * address editor closes.
     */
    override fun onResume() {
        super.onResume()
        populateAddress()
    }

    @SuppressLint("WrongConstant")
    private fun init() {

        cart_update_ll_bg = GradientDrawable()
        cart_update_ll_bg!!.setColor(Color.parseColor(AppColors.addButton))
        cart_update_ll_bg!!.setCornerRadius(
            resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()
        )

        // Must run after cart_update_ll_bg is built, because every loaded row stores a reference
        // to it.
        fetchCartData()



        // An empty registered mobile number means nobody is signed in, so no address request is
        // sent.
        if (ApplicationHolder.registeredMobileNumber.length != 0) {
            fetchAddress(null)
        }

        val OrderNowButN = GradientDrawable()
        OrderNowButN.setColor(Color.parseColor(AppColors.cartOrderNowButton))
        OrderNowButN.setCornerRadius(
            resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()
        )

        val OrderLaterButN = GradientDrawable()
        OrderLaterButN.setColor(Color.parseColor(AppColors.cartLaterButton))
        OrderLaterButN.setCornerRadius(
            resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()
        )

        findViewById<LinearLayout>(R.id.cartHeader).setBackgroundColor(Color.parseColor(AppColors.pageHeader))
        findViewById<LinearLayout>(R.id.payment_footer).setBackgroundColor(Color.parseColor(AppColors.cartBottomBG))
        findViewById<ConstraintLayout>(R.id.amountLayout).setBackgroundColor(Color.parseColor(AppColors.deliveryTimeBG))
        findViewById<LinearLayout>(R.id.linlay_startshopping).setBackgroundColor(Color.parseColor(AppColors.pageHeader))

        // setBackground is only available from API 16. Older devices use the deprecated
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            orderNowButton.setBackground(OrderNowButN)
            orderLaterButton.setBackground(OrderLaterButN)
        } else {
            orderNowButton.setBackgroundDrawable(OrderNowButN)
            orderLaterButton.setBackgroundDrawable(OrderLaterButN)
        }
        // Splits the store's delivery duration on spaces. For example "30 Mins" gives timeTxt "30"
        // and unit "Mins". Any other token count falls back to deliveryDuration with unit codes 1,
        // 2 and 3. Another code leaves the unit text unchanged.
        val arrOfStr = ApplicationHolder.storeMinDeliveryDuration.trim { it <= ' ' }.split(" ".toRegex())
            .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        if (arrOfStr.size == 2) {
            timeTxt.text = arrOfStr[0]
            timeMeasurementTxt.text = arrOfStr[1]
        } else {
            when (ApplicationHolder.deliveryDurationUnit) {
                1 -> timeMeasurementTxt.text = "Mins"
                2 -> timeMeasurementTxt.text = "Hrs"
                3 -> timeMeasurementTxt.text = "Days"
            }
            timeTxt.text = ApplicationHolder.deliveryDuration.toString()
        }
        orderNowButton.setOnClickListener(this)
        orderLaterButton.setOnClickListener(this)
        btn_removeall.setOnClickListener {
            val builder = AlertDialog.Builder(this@CartActivity)
            builder.setTitle("Remove Cart Items !")
            builder.setMessage("Are You sure, You want to remove all Cart items ?")
            builder.setCancelable(false)
            // Zeroes every row's quantity and notifies each row's property id (position + 1) so
            // other screens bound to cart_products reset. It then clears the global count and
            // list, removes the rows from the adapter, the list and the dao, and redraws the
            // totals.
            builder.setPositiveButton("Yes", DialogInterface.OnClickListener { di, i ->
                for (data in carts) {
                    data.product_variant!!.quantity = 0
                    ApplicationHolder.cart_products.notifyPropertyChanged(data.position + 1)
                }
                ApplicationHolder.productccount.set(0)

                ApplicationHolder.arraylist_cart_products.clear()
                ApplicationHolder.cart_products.set(ApplicationHolder.arraylist_cart_products)
                // This call reads carts.size, so it must run before carts.clear(). Otherwise it
                // would report zero removed items.
                cartRecyclerViewAdapter.notifyItemRangeRemoved(0, carts.size)
                carts.clear()
                dao!!.deleteAllItemsFromCart()
                refreshTotalCost(false)



            })
            builder.setNegativeButton("No",
                DialogInterface.OnClickListener { di, i -> di.dismiss() })
            builder.show()
        }


        linlay_startshopping.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@CartActivity, StoreLandingScreen::class.java)
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so the landing
                // screen becomes the only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                try {
                    overridePendingTransition(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

        addressLayout.setOnClickListener {
            // Without a signed-in number, the login screen opens with request 6000. When that
            // result returns, fetchAddress runs with no follow-up intent.
            if (ApplicationHolder.registeredMobileNumber.length == 0) {
                val i = Intent(context, LoginOrSignupScreen::class.java)
                i.putExtra("EndActivityAfterLogin", 1)
                startActivityForResult(i, 6000)
            } else {
                addAddress()
            }
        }


        // With true, each row's observable count is first set from its stored quantity, so the
        // rows show the right counts when the adapter binds below.
        refreshTotalCost(true)
        linearLayoutManager = LinearLayoutManager(this@CartActivity)
        recyclerview_cart.setLayoutManager(linearLayoutManager)
        recyclerview_cart.setHasFixedSize(true)
        cartRecyclerViewAdapter = CartRecyclerViewAdapter(context, carts, this)
        cartRecyclerViewAdapter.notifyDataSetChanged()
        cartRecyclerViewAdapter.setItemType(1)
        recyclerview_cart.setAdapter(cartRecyclerViewAdapter)

        cartRecyclerViewAdapter.notifyDataSetChanged()

        txt_cart_head!!.text = "My Cart(" + carts.size + ")"
    }

    /**
     * Loads every stored cart row and numbers them 0 to n-1 in load order. That position plus one
     * is later used as the property id in cart_products notifications.
     */
    private fun fetchCartData() {
        dao = AppDB.getInstance(this)!!.appDao()


        carts.clear()
        var i = 0
        for (data in dao!!.getAllCartItems()) {
            data.cart_update_ll_bg = cart_update_ll_bg
            data.position = i++


            carts.add(data)
        }
        ApplicationHolder.cart_products.set(carts)
    }

    /**
     * Joins flat, building, address, location, city and zipcode with commas. When
     * ApplicationHolder.address is null, a placeholder is shown instead.
     */
    fun populateAddress() {
        val address = ApplicationHolder.address
        addressTxt.text = if (address == null)
            "No Address found..."
        else
            java.lang.String.format(
                "%s,%s,%s,%s,%s,%s",
                address.getFlat_no(),
                address.getBuilding_name(),
                address.getAddress(),
                address.getLocation_name(),
                address.getCity_name(),
                address.getZipcode()
            )


    }

    /**
     * Recomputes total_cost and total_cart_discount from all rows, sets the header count and
     * switches between the empty-cart views and the checkout views. Pass setQty true only when the
     * observable counts still need copying from the stored quantities. updateAmount then rewrites
     * both total labels with two-decimal formatting, unless it throws first.
     */
    fun refreshTotalCost(setQty: Boolean) {
        total_cost = 0.0
        total_cart_discount = 0.0
        for (data in carts) {
            if (setQty)
                data.getProductCount().set(data.quantity)
            // Locale.US keeps '.' as the decimal separator, so parseDouble can read the formatted
            // string back. The running sum is rounded to two decimals after each item. Example:
            // quantity 3, MRP "10.50", offer "9.99": discount += 1.53, cost += 29.97.
            total_cart_discount =
                java.lang.Double.parseDouble(String.format(Locale.US, "%.2f", data.product_variant!!.quantity * (java.lang.Float.parseFloat(data.product_variant!!.product_mrp) - java.lang.Float.parseFloat(data.product_variant!!.offer_price)) + total_cart_discount))
            total_cost =
                java.lang.Double.parseDouble(String.format(Locale.US, "%.2f", data.product_variant!!.quantity * java.lang.Float.parseFloat(data.product_variant!!.offer_price) + total_cost))

        }
        txt_cart_total_amount.text =
            ApplicationHolder.storeCurrency + " " + total_cost + " "
        txt_cart_totaltop.text =
            ApplicationHolder.storeCurrency + " " + total_cost + " "
        txt_cart_head!!.text = "My Cart(" + carts.size + ")"
        // The empty-cart message and the start-shopping button show only for zero rows. The
        // payment footer, sub-header, remove-all button and delivery row show only when rows
        // exist.
        linlay_cartempty.visibility = if (carts.size != 0) View.GONE else View.VISIBLE
        linlay_startshopping.visibility =
            if (carts.size != 0) View.GONE else View.VISIBLE
        payment_footer.visibility =
            if (carts.size == 0) View.GONE else View.VISIBLE
        subHeaderLayout.visibility =
            if (carts.size == 0) View.GONE else View.VISIBLE
        btn_removeall.visibility =
            if (carts.size == 0) View.GONE else View.VISIBLE
        delivery_charge_ll.visibility =
            if (carts.size == 0) View.GONE else View.VISIBLE
        // For an empty cart, the bundled cart animation plays once and does not loop.
        if (carts.size == 0) {
            av_from_code.setAnimation("json/cart.json")
            av_from_code.playAnimation()
            av_from_code.loop(false)
        }
        updateAmount(total_cost)
    }

    /**
     * Reads the first space-separated token of the store minimum order amount and of the minimum
     * delivery charge, plus the default delivery charge. It then chooses deliveryCharges and any
     * shortfall message. If parsing throws, the catch only logs, and deliveryCharges and the
     * labels keep the values from the previous call.
     */
    fun updateAmount(orderAmount: Double) {
        try {
            var requiredMinOrderAmount = false

            val arrData = ApplicationHolder.storeMinOrderAmount.split(" ".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val minOrderAmount = java.lang.Double.parseDouble(arrData[0])


            val arrDeliveryCharg =
                ApplicationHolder.storeMinDeliveryCharge.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val minDeliveryCharge = java.lang.Double.parseDouble(arrDeliveryCharg[0])
            val defaultDeliveryCharge = java.lang.Double.parseDouble(
                ApplicationHolder.storeDefaultDeliveryCharge
            )

            // Reset before the branches, so negative settings, which match no branch, give free
            // delivery.
            deliveryCharges = 0.0

            // Example with minOrder 100: min 20 and default 5 give a charge of 20 for an order of
            // 80 and 5 for an order of 120. Min 20 and default 0 give 20 for 80 and free delivery
            // for 120. Only the branches where minDeliveryCharge is 0 turn on the shortfall
            // requirement.
            if (minDeliveryCharge == 0.0 && defaultDeliveryCharge == 0.0) {
                requiredMinOrderAmount = minOrderAmount > 0
                deliveryCharges = 0.0
            } else if (minDeliveryCharge > 0 && defaultDeliveryCharge == 0.0) {
                if (orderAmount < minOrderAmount) {
                    deliveryCharges = minDeliveryCharge
                }
            } else if (minDeliveryCharge == 0.0 && defaultDeliveryCharge > 0) {

                requiredMinOrderAmount = minOrderAmount > 0

                deliveryCharges = defaultDeliveryCharge


            } else if (minDeliveryCharge > 0 && defaultDeliveryCharge > 0) {


                if (orderAmount < minOrderAmount) {
                    deliveryCharges = minDeliveryCharge
                } else {
                    deliveryCharges = defaultDeliveryCharge
                }

            }
            LogsUtils.makeLogE(TAG, "requiredMinOrderAmount " + requiredMinOrderAmount)
            LogsUtils.makeLogE(TAG, "orderAmount " + orderAmount)
            LogsUtils.makeLogE(TAG, "minOrderAmount " + minOrderAmount)
            // Example: minOrder 100 and order 80 show the add-amount message with 20.0 and store
            // requiredMinAmount 20. The checkout buttons read that value to play the shake
            // animation.
            if (requiredMinOrderAmount && orderAmount < minOrderAmount) {
                delivery_charge_ll.visibility = View.VISIBLE
                txt_delivery_charge.text = resources.getString(R.string.add_amount_to_checkout)
                    .replace("@currency", ApplicationHolder.storeCurrency).replace("@amount", (Utils.round(minOrderAmount - orderAmount, 2).toString())
                )
                ApplicationHolder.requiredMinAmount = minOrderAmount - orderAmount
            } else {
                delivery_charge_ll.visibility = View.GONE
                txt_delivery_charge.setText(R.string.checkout)
                ApplicationHolder.requiredMinAmount = 0.0
            }

            // When the charge is positive, it is shown with two decimals and stored globally.
            // Otherwise the "free" text is shown and 0.0 is stored.
            if (deliveryCharges > 0) {
                deliveryCharge.text = String.format(
                    Locale.US,
                    "%s %.2f ",
                    ApplicationHolder.storeCurrency,
                    deliveryCharges
                )
                ApplicationHolder.orderAmountDeliveryCharges = deliveryCharges
            } else {
                deliveryCharge.text = resources.getString(R.string.free)
                ApplicationHolder.orderAmountDeliveryCharges = 0.0
            }

            txt_cart_totaltop.text = String.format(
                Locale.US,
                "%s %.2f",
                ApplicationHolder.storeCurrency,
                orderAmount
            )
            // Payable equals the cart total plus delivery. For example, 80.00 with a charge of 20
            // shows 100.00.
            payableAmount.text = String.format(
                Locale.US,
                "%s %.2f",
                ApplicationHolder.storeCurrency,
                orderAmount + deliveryCharges
            )
            txt_cart_total_amount.text = String.format(
                Locale.US,
                "%s %.2f",
                ApplicationHolder.storeCurrency,
                orderAmount + deliveryCharges.toDouble()
            )
        } catch (e: Exception) {
            LogsUtils.makeLogE(TAG, "Exception " + e)
        }

    }

    /**
     * Opens the address editor with request ADD_ADDRESS. On RESULT_OK, onActivityResult redraws
     * the address line.
     */
    fun addAddress() {
        val updatedvender = Intent(
            this@CartActivity,
            Add_Edit_Adress::class.java
        )
        startActivityForResult(updatedvender, ADD_ADDRESS)
        this@CartActivity.overridePendingTransition(R.anim.slide_in_bottom, 0)
    }

    /**
     * Both buttons follow the same checks and differ only in the orderLater flag. A positive
     * shortfall plays the shake animation, and the login and address checks below run either way.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.orderNowButton -> {
                pendingOrderLater = false
                if (ApplicationHolder.requiredMinAmount > 0) {
                    val shake =
                        AnimationUtils.loadAnimation(context, R.anim.vibrate)
                    delivery_charge_ll.startAnimation(shake)
                    enableView(delivery_charge_ll)
                }
                // Order of checks: a missing or empty number leads to login with request 5000,
                // then a missing address opens the editor, and only then does getUserDetails run.
                if (null === ApplicationHolder.registeredMobileNumber) {
                    val i = Intent(context, LoginOrSignupScreen::class.java)
                    i.putExtra("EndActivityAfterLogin", 1)
                    startActivityForResult(i, 5000)
                } else if (ApplicationHolder.registeredMobileNumber
                        .length == 0
                ) {
                    val i = Intent(context, LoginOrSignupScreen::class.java)
                    i.putExtra("EndActivityAfterLogin", 1)
                    startActivityForResult(i, 5000)
                } else if (ApplicationHolder.address == null) {
                    LogsUtils.showToast(
                        this@CartActivity,
                        resources.getString(R.string.add_delivery_address)
                    )
                    addAddress()
                } else {
                    // NO_ANIMATION suppresses the transition. getUserDetails adds the loyalty and
                    // amount extras and decides which screen actually opens.
                    val intent = Intent(this@CartActivity, OrderPoints::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    intent.putExtra("commentsTxt", comments.text.toString())
                    intent.putExtra("myCartDiscount", total_cart_discount)
                    intent.putExtra("orderLater", false)
                    getUserDetails(v, intent)

                }

            }
            R.id.orderLaterButton -> {
                // Stored before login may start, so a checkout resumed after login keeps the
                // later-order choice.
                pendingOrderLater = true
                if (ApplicationHolder.requiredMinAmount > 0) {
                    val shake =
                        AnimationUtils.loadAnimation(context, R.anim.vibrate)
                    delivery_charge_ll.startAnimation(shake)
                    enableView(delivery_charge_ll)
                }
                if (null === ApplicationHolder.registeredMobileNumber) {
                    val i = Intent(context, LoginOrSignupScreen::class.java)
                    i.putExtra("EndActivityAfterLogin", 1)
                    startActivityForResult(i, 5000)
                } else if (ApplicationHolder.registeredMobileNumber
                        .length == 0
                ) {
                    val i = Intent(context, LoginOrSignupScreen::class.java)
                    i.putExtra("EndActivityAfterLogin", 1)
                    startActivityForResult(i, 5000)
                } else if (ApplicationHolder.address == null) {
                    LogsUtils.showToast(
                        this@CartActivity,
                        resources.getString(R.string.add_delivery_address)
                    )
                    addAddress()

                } else {
                    // Same intent as the order-now path, except orderLater is true.
                    val intent = Intent(this@CartActivity, OrderPoints::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    intent.putExtra("commentsTxt", comments.text.toString())
                    intent.putExtra("myCartDiscount", total_cart_discount)
                    intent.putExtra("orderLater", true)
                    getUserDetails(v, intent)
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogsUtils.makeLogE(TAG, "Destroyed")
    }

    /**
     * Yields true when the registered mobile number is null or empty.
     */
    val isUserLoggedIn: Boolean
        get() = null === ApplicationHolder.registeredMobileNumber || ApplicationHolder.registeredMobileNumber.length == 0

    /**
     * Shows a progress dialog and requests the user's saved addresses for the client key, store
     * and number. The first entry of "data" is parsed into both address models. When an intent is
     * supplied, checkout continues through getUserDetails. An empty response opens the address
     * editor, and a failure only closes the dialog.
     */
    private fun fetchAddress(intent: Intent?) {
        val pd = MyCustomProgressDialog.ctor(this)
        pd.show()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://www.store.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ListingService::class.java)
        LogsUtils.makeLogE(
            TAG,
            "registeredMobileNumber>>" + ApplicationHolder.registeredMobileNumber
        )
        val jsonObjectCall = service.getUserAddress(
            ApplicationHolder.client_key,
            ApplicationHolder.selectedStoreId,
            ApplicationHolder.registeredMobileNumber
        )
        jsonObjectCall.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                LogsUtils.makeLogE(TAG, "fetchAddress>>" + response.body())
                if (response.body() != null && response.body()!!.has("data") && response.body()!!.getAsJsonArray(
                        "data"
                    ).size() > 0
                ) {
                    val respObj = response.body()!!
                    val deliveryAddressbj =
                        respObj.getAsJsonArray("data").get(0)
                    val json_address = deliveryAddressbj.asJsonObject
                    val gson = Gson()

                    // The same JSON object is read twice with Gson, once for the Getsets address
                    // type and once for the Order model type, so both globals are filled from one
                    // response.
                    ApplicationHolder.address =
                        gson.fromJson(
                            json_address,
                            object : TypeToken<Myaddresses>() {

                            }.type
                        )

                    ApplicationHolder.address_data =
                        gson.fromJson(json_address,
                            object : TypeToken<google.android.goshoppilibrary.Order.model.Myaddresses>() {

                            }.type
                        )
                    LogsUtils.makeLogE(
                        TAG,
                        "address_data--" + ApplicationHolder.address_data.address
                    )

                    // Delivery is marked available only when a "status" field exists and is true.
                    // A missing field counts as unavailable.
                    if (respObj.has("status")) {
                        val status = respObj.get("status")
                        if (status.getAsBoolean()) {
                            ApplicationHolder.isDeliveryAvailable = true
                        } else {
                            ApplicationHolder.isDeliveryAvailable = false
                        }
                    } else {
                        ApplicationHolder.isDeliveryAvailable = false
                    }

                    // An intent is only passed in when a login with request 5000 is being resumed.
                    // In that case checkout proceeds straight to the user-details step.
                    if (intent != null)
                        getUserDetails(null, intent)
                    this@CartActivity.runOnUiThread(object : Runnable {
                        override fun run() {
                            pd.dismiss()

                            populateAddress()
                        }
                    })
                } else {
                    // No address on record, so the dialog closes and the user is sent to add one.
                    this@CartActivity.runOnUiThread(object : Runnable {
                        override fun run() {
                            pd.dismiss()
                            this@CartActivity.addAddress()
                        }
                    })
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                LogsUtils.makeLogE("Get AddonFields Address", t.localizedMessage)
                this@CartActivity.runOnUiThread(object : Runnable {
                    override fun run() {
                        pd.dismiss()
                    }
                })
            }
        })
    }

    /**
     * Fetches the user's record to get loyalty points, then adds point, point_value,
     * payable_amount (total_cost + deliveryCharges) and deliveryCharges to the intent. It starts
     * the intent when points are nonzero and ApplicationHolder.loyalty_type_flag is set, and
     * starts OrderSummary otherwise. When a view is passed, it is re-enabled on both success and
     * failure.
     */
    fun getUserDetails(v: View?, intent: Intent) {
        val pd = MyCustomProgressDialog.ctor(this)
        pd.show()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://www.store.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ListingService::class.java)
        val jsonObjectCall = service.getUserDetails(
            ApplicationHolder.client_key,
            ApplicationHolder.selectedStoreId,
            ApplicationHolder.registeredMobileNumber
        )
        jsonObjectCall.enqueue(object : Callback<JsonObject> {
            @SuppressLint("WrongConstant")
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                LogsUtils.makeLogE(TAG, "onResponse>>" + response.body())
                pd.dismiss()
                if (v != null)
                    enableView(v)
                if (response.body() != null && response.body()!!.has("data") && response.body()!!.getAsJsonArray(
                        "data"
                    ).size() > 0
                ) {
                    val respObj = response.body()!!

                    val gson = Gson()
                    val user = gson.fromJson<google.android.goshoppilibrary.loyalityManagement.model.User>(
                        respObj.getAsJsonArray("data").get(0),
                        object : TypeToken<User>() {

                        }.type
                    )

                    // Points are rounded to the nearest whole number. For example, 12.6 is sent as
                    // 13, and 0.4 rounds to 0, which routes to OrderSummary.
                    LogsUtils.makeLogE(TAG, "point>>" + Math.round(user.loyalty_points!!).toInt())
                    LogsUtils.makeLogE(TAG, "point_value>>" + user.loyalty_points_value!!)
                    intent.putExtra("point", Math.round(user.loyalty_points!!).toInt())
                    intent.putExtra("point_value", user.loyalty_points_value!!)
                    intent.putExtra("payable_amount", total_cost+deliveryCharges)
                    intent.putExtra("deliveryCharges", deliveryCharges)
                    if (Math.round(user.loyalty_points!!)
                            .toInt() != 0 && ApplicationHolder.loyalty_type_flag
                    ) {
                        this@CartActivity.startActivity(intent)
                    } else {
                        val intent1 =
                            Intent(this@CartActivity, OrderSummary::class.java)
                        // putExtras copies the extras present at this moment, so intent1 receives
                        // point, point_value and the amounts gathered above.
                        intent1.putExtras(intent.getExtras()!!)
                        intent.putExtra("canIncludePoint", false)
                        this@CartActivity.startActivity(intent1)
                    }
                    try {
                        this@CartActivity.overridePendingTransition(0, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Shows the response's "error" field as JSON text with duration 1
                    // (LENGTH_LONG). Any exception, such as a null body, is silently ignored.
                    try {
                        val respObj = response.body()!!
                        Toast.makeText(context, respObj.get("error").toString(), 1).show()
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                if (v != null)
                    enableView(v)
                pd.dismiss()
                try {
                    Toast.makeText(context, t.localizedMessage, 1).show()
                } catch (e: Exception) {
                }

            }
        })
    }

    // ADD_ADDRESS: address editor, 5000: login before ordering, 6000: login before picking an address
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_ADDRESS && resultCode == Activity.RESULT_OK) {
            populateAddress()
        } else if (requestCode == 4000 && resultCode == Activity.RESULT_OK) {
            finish()
        } else if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {
            // After login for checkout, a fresh OrderPoints intent is built with the remembered
            // orderLater flag. fetchAddress loads the address first and then continues into
            // getUserDetails.
            val intent = Intent(this@CartActivity, OrderPoints::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("commentsTxt", comments.text.toString())
            intent.putExtra("myCartDiscount", total_cart_discount)
            intent.putExtra("orderLater", pendingOrderLater)
            fetchAddress(intent)

        } else if (requestCode == 6000 && resultCode == Activity.RESULT_OK) {
            fetchAddress(null)
        }
    }

    override fun onProductVariantclick(position: Int, data: Any) {
        TODO("not implemented")
    }

    override fun onAdededtoFavorite(position: Int, data: Any) {
        TODO("not implemented")
    }

    override fun onAddedtoCart(position: Int, data: Any) {
        TODO("not implemented")
    }

    /**
     * Takes the on-screen observable count as the current value, adds one, writes it back and
     * persists the variant. The totals are then redrawn and the row's property id is notified.
     * Example: a count of 2 becomes 3, and total_cost grows by one offer price.
     */
    override fun onAddedcountPlus(position: Int, data: Any) {
        val productData = data as ProductData
        productData.product_variant!!.quantity = productData.getProductCount().get()!!
        productData.product_variant!!.quantity = productData.product_variant!!.quantity + 1
        productData.getProductCount().set(productData.product_variant!!.quantity)
        dao!!.updateCart(productData.product_variant!!, productData.getUniqueId())

        refreshTotalCost(false)
        ApplicationHolder.cart_products.notifyPropertyChanged(productData.position + 1)


    }

    /**
     * Decrements from the observable count. Above zero, the row is updated in the dao and in its
     * count. At zero, the row is deleted from the dao, the adapter and carts, and the global
     * product count drops to the new list size.
     */
    override fun onAddedcountMinus(position: Int, data: Any) {

        val productData = data as ProductData
        productData.product_variant!!.quantity = productData.getProductCount().get()!!
        productData.product_variant!!.quantity = productData.product_variant!!.quantity - 1

        ApplicationHolder.cart_products.notifyPropertyChanged(productData.position + 1)


        if (productData.product_variant!!.quantity != 0) {
            dao!!.updateCart(productData.product_variant!!, productData.getUniqueId())
            productData.getProductCount().set(productData.product_variant!!.quantity)
            ApplicationHolder.cart_products.set(carts)

        } else {
            dao!!.deleteItemFromCart(productData.getUniqueId())

            // The index is looked up before removeAt, so the adapter is notified at the row's
            // current position. The lookup would return -1 once the row has been removed.
            cartRecyclerViewAdapter.notifyItemRemoved(carts.indexOf(productData))

            ApplicationHolder.cart_products.set(carts)
            carts.removeAt(carts.indexOf(productData))
            ApplicationHolder.productccount.set(carts.size)


        }
        refreshTotalCost(false)
    }

}
