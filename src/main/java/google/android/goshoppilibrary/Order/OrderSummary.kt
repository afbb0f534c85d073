/*
 * Shows an order summary screen and then submits the order to the store's API. onCreate reads the
 * payable amount and loyalty point extras from the intent and deducts points from the amount. It
 * then works out a delivery date and time, either from the saved address's delivery slots when
 * ordering later or from the store's hours plus a delivery duration, and fills the screen. Those
 * results sit in shared fields (payable_amount, point_needed, delTime, delDate, currentDate,
 * commentsTxt). When a result with request code 5000 and RESULT_OK comes back, placeOrder creates
 * the Retrofit service and calls buildOrderProcessObject, which reads the fields and then calls
 * orderProcessingRequest to post the order. The service must exist before that last call, because
 * it is dereferenced with !!.
 */
package google.android.goshoppilibrary.Order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson

import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.Order.model.Myaddresses
import google.android.goshoppilibrary.landingpage.CustomHashMap
import google.android.goshoppilibrary.locationclass.Constants
import google.android.goshoppilibrary.payment.GetStoreWalletResponse
import google.android.goshoppilibrary.payment.OrderProcessResponsePayLoad
import google.android.goshoppilibrary.restapi.ListingService
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.util.AppColors
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils
import google.android.goshoppilibrary.util.MyCustomProgressDialog

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OrderSummary : SuperCompatActivity() {

    /**
     * Log tag; it holds the runtime simple name of this class.
     */
    private val TAG = javaClass.simpleName
    /**
     * Starts as the intent's payable_amount and is reduced by any loyalty points used; the final
     * value is shown in the cash-on-delivery text and sent as both total amounts.
     */
    internal var payable_amount: Double = 0.toDouble()

    /**
     * Chooses the slot-based flow (true) or the immediate delivery flow (false) in onCreate.
     */
    internal var orderLater = false
    internal var getStoreWalletResponseCall: Call<GetStoreWalletResponse>? = null
    /**
     * When true, points from the intent are applied to the amount and sent with loyalty_type 1;
     * otherwise loyalty_type 2 is sent.
     */
    internal var canIncludePoint = false
    /**
     * Number of points held; it is lowered by point_needed only when the points are worth more
     * than the payable amount.
     */
    internal var point = 0.0
    internal var orderProcessingRequestBody: OrderProcessingRequestBody? = null
    internal var listingService: ListingService? = null
    internal var orderProcessResponsePayLoadCall: Call<OrderProcessResponsePayLoad>? = null
    internal var totalAmount = 0.0
    /**
     * Rebuilt in buildOrderProcessObject as the sum of MRP times quantity over the cart; the
     * request's total_base_amount uses payable_amount instead.
     */
    internal var totalBaseAmount = 0.0
    /**
     * A new empty object is made on every build, handed to the request body through setJsonObject
     * and then sent as the saveStoreOrder payload.
     */
    internal var orderDetailsJson: JSONObject? = null
    /**
     * Points actually spent; rounded, it becomes the loyality_Points value in the request.
     */
    internal var point_needed: Double = 0.0
    /**
     * Currency value of a single point, from the intent's point_value extra.
     */
    internal var point_unit_value: Double = 0.0
    /**
     * Currency value of all the points held, that is, point times point_unit_value.
     */
    internal var point_value: Double = 0.0

    /**
     * Available dates parsed from the saved address's delivery slots, with today's entry removed;
     * it stays null when there are no dates.
     */
    internal var slots: List<Myaddresses.AvailDates>? = null

    /**
     * Lower-case English weekday name, used to build the store-hours keys such as "monday_open".
     */
    internal var currentDay = ""
    /**
     * Today as dd-MM-yyyy, sent as pickup_date. It is set only in initializeOrderLaterUI, so the
     * immediate flow sends an empty string.
     */
    internal var currentDate = ""
    /**
     * Sent as pickup_day when the store pickup branch of the request is taken.
     */
    internal var strStorePickupDay = "0"
    internal var commentsTxt = ""

    internal var fromTimeArray = ArrayList<String>()
    var toTimeArray = arrayOf<String>()
    /**
     * Index into days of the selected date; setDeliveryTxtMsg reads days[dayIndex], so it must
     * stay within the list.
     */
    internal var dayIndex: Int = 0
    internal var fromTimeIndex = 1

    var days = ArrayList<String>()
    /**
     * Delivery time in "hh:mm a" form, such as "02:30 PM". It is converted to 24-hour form when
     * the request is built.
     */
    internal var delTime = ""
    /**
     * Delivery date sent to the server: dd-MM-yyyy when computed here, or the slot's date string
     * as the server supplied it.
     */
    internal var delDate = ""
    /**
     * Delivery time in HH:mm form; it is only logged here.
     */
    internal var delTime_24 = ""
    /**
     * First available date from the delivery slots. In the immediate flow it replaces the computed
     * date whenever it is non-empty.
     */
    internal var deliveryDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_summary)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        orderLater = intent.getBooleanExtra("orderLater", false)
        canIncludePoint = intent.getBooleanExtra("canIncludePoint", false)
        // extras!! throws if the intent carries no extras at all, so callers must always pass
        // payable_amount.
        payable_amount = intent.extras!!.getDouble("payable_amount")
        LogsUtils.makeLogE(TAG, "orderLater>$orderLater")
        val amountTxt = findViewById<View>(R.id.amountTxt) as TextView
        amountTxt.text = ApplicationHolder.storeCurrency + " " + payable_amount
        if (canIncludePoint) {
            // Total point worth; for example, 50 points at 0.5 each gives 25.0.
            point_value = (intent.extras!!.getInt("point") * intent.extras!!.getDouble("point_value")).toDouble()
            point = intent.extras!!.getInt("point").toDouble()
            point_unit_value = intent.extras!!.getDouble("point_value")
            findViewById<View>(R.id.img_point).visibility = View.VISIBLE
            (findViewById<View>(R.id.txt_point) as TextView).visibility = View.VISIBLE
            // Loyalty points are deducted from the payable amount
            if (point_value == 0.0) {

            } else if (point_value > payable_amount) {
                // Points worth more than the bill pay all of it. With payable 20, unit 0.5 and 50
                // points (worth 25), point_needed is 40, payable becomes 0 and 10 points remain.
                // The label below then reads 20.0 and 40 points used.
                point_needed = payable_amount / point_unit_value
                payable_amount = 0.0
                point -= point_needed
            } else {
                // Points worth no more than the bill are spent in full. With payable 30 and points
                // worth 25, payable drops to 5 and point_needed is all 50 points.
                payable_amount -= point_value
                point_needed = point
            }
            (findViewById<View>(R.id.txt_point) as TextView).text = (ApplicationHolder.storeCurrency + " " + String.format("%.1f", point_needed * point_unit_value)
                    + " ( " + Math.round(point_needed).toInt() + " Loyalty Points Used )")

        }

        (findViewById<View>(R.id.cashOnDelivery) as TextView).text = ""+(findViewById<View>(R.id.cashOnDelivery) as TextView).text + " ( "+ApplicationHolder.storeCurrency + " " + payable_amount.toString() + " to be paid )"


        // Order-later flow. The pickup layout is shown, and the time pickers appear only when the
        // first available date has a non-empty slot list.
        if (orderLater) {
            (findViewById<View>(R.id.pickupLayout) as ConstraintLayout).visibility = View.VISIBLE
            if (ApplicationHolder.address.delivery_slots.has("avail_dates")) {
                if (ApplicationHolder.address.delivery_slots.get("avail_dates").asJsonArray.size() > 0) {
                    if (ApplicationHolder.address.delivery_slots.get("avail_dates").asJsonArray.get(0).asJsonObject.has("slots")) {
                        if (ApplicationHolder.address.delivery_slots.get("avail_dates").asJsonArray.get(0).asJsonObject.get("slots").asJsonArray.size() > 0) {
                            (findViewById<View>(R.id.pickUpTimeTitle) as TextView).visibility = View.VISIBLE
                            (findViewById<View>(R.id.pickUpTimeParentLayout) as LinearLayout).visibility = View.VISIBLE
                        } else {
                            (findViewById<View>(R.id.pickUpTimeTitle) as TextView).visibility = View.GONE
                            (findViewById<View>(R.id.pickUpTimeParentLayout) as LinearLayout).visibility = View.GONE
                        }
                    } else {
                        (findViewById<View>(R.id.pickUpTimeTitle) as TextView).visibility = View.GONE
                        (findViewById<View>(R.id.pickUpTimeParentLayout) as LinearLayout).visibility = View.GONE
                    }

                    // Logs the saved address line.
                    LogsUtils.makeLogE(TAG, "day>>>" + ApplicationHolder.address.address)
                    // Dates flagged with today == 1 are left out, so a later order can only pick a
                    // future date.
                    slots = Gson().fromJson(ApplicationHolder.address.delivery_slots, Myaddresses.DeliverySlots::class.java).avail_dates.filter { it.today != 1 }
                    // days holds the date strings in the same order as slots, so an index into one
                    // matches the other.
                    for (dates in slots!!) {
                        days.add(dates.date)
                    }

                    // Defaults the screen to the first future date and its slot window.
                    if (days.size > 0) {
                        (findViewById<View>(R.id.pickUpDate) as TextView).text = days[0]
                        deliveryDate = slots!![0].date
                        val gson = Gson()
                        // The !! throws if the first future date has no slot list.
                        val timeSlots = slots!![0].slots!!
                        // The first slot is shown as the from time and the last slot as the to
                        // time. For ["10:00 AM","11:00 AM","12:00 PM"] the window shows 10:00 AM
                        // to 12:00 PM.
                        if (timeSlots.size > 0) {
                            (findViewById<View>(R.id.pickUpToTime) as TextView).text = timeSlots[timeSlots.size - 1]
                            (findViewById<View>(R.id.pickUpFromTime) as TextView).text = timeSlots[0]
                        }
                    }
                } else {
                    // No dates means an empty days list. setDeliveryTxtMsg is then skipped below,
                    // because it would index days[dayIndex].
                    days = ArrayList()
                }
            } else {
                days = ArrayList()
            }
            // Must run after slots and days are filled, because it copies days into the date
            // picker and takes the first date's slots as the time lists.
            initializeOrderLaterUI()
            if (days.size > 0)
                setDeliveryTxtMsg()
        } else {
            (findViewById<View>(R.id.pickupLayout) as ConstraintLayout).visibility = View.GONE
            // With deliveryDurationUnit 3, deliveryDuration is added as days; the else branch adds
            // it as minutes to the store's hours.
            if (ApplicationHolder.deliveryDurationUnit == 3) {
                if (ApplicationHolder.address.delivery_slots.has("avail_dates") && ApplicationHolder.address.delivery_slots.get("avail_dates").asJsonArray.size() > 0) {
                    if (ApplicationHolder.address.delivery_slots.get("avail_dates").asJsonArray.get(0).asJsonObject.has("date")) {
                        // Unlike the order-later flow, today's entry is not filtered out here, so
                        // the first listed date is used as it stands.
                        deliveryDate = ApplicationHolder.address.delivery_slots.get("avail_dates").asJsonArray.get(0).asJsonObject.get("date").asString
                    }
                }
                // Fallback date, today plus the duration in days; for example, a duration of 2 on
                // 10-03-2024 gives 12-03-2024.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, ApplicationHolder.deliveryDuration)
                val sdfDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                // A server-supplied date wins over the computed fallback; either one becomes
                // delDate for the request.
                if (deliveryDate.isNotEmpty()) {
                    (findViewById<View>(R.id.deliveryTime) as TextView).text = String.format("Delivery on %s. Please be available", deliveryDate)
                    delDate = deliveryDate
                } else {
                    (findViewById<View>(R.id.deliveryTime) as TextView).text = String.format("Delivery on %s. Please be available", sdfDateFormat.format(calendar.time))
                    delDate = sdfDateFormat.format(calendar.time)
                }
            } else {
                val c = Calendar.getInstance()
                val currentTime = c.time
                val currentDay1 = SimpleDateFormat("EEEE", Locale.US)
                // For example, "Monday" becomes "monday", which gives the keys "monday_open" and
                // "monday_close".
                currentDay = currentDay1.format(currentTime).toLowerCase()

                val now = Calendar.getInstance()
                now.time = currentTime
                val todaysOpenTime = ApplicationHolder.selectedStoreWorkingDays.get("" + currentDay + "_open").toString()
                val todaysCloseTime = ApplicationHolder.selectedStoreWorkingDays.get("" + currentDay + "_close").toString()

                // The store hours must be strings such as "09:00 AM"; anything else makes parse
                // throw, which the catch below handles.
                val sdf1 = SimpleDateFormat("hh:mm a", Locale.US)

                // Delivery time is counted from the store's opening and closing hours
                try {
                    // now becomes the earliest possible delivery moment, the current time plus the
                    // duration in minutes.
                    now.add(Calendar.MINUTE, ApplicationHolder.deliveryDuration)
                    val closeTime = Calendar.getInstance()
                    val openTime = Calendar.getInstance()

                    val today = Calendar.getInstance()
                    // Parsing "hh:mm a" alone yields a time on the epoch day, so only the hour and
                    // minute are copied onto today's calendars below. That is what lets them be
                    // compared with now.
                    val parsedCloseTime = sdf1.parse(todaysCloseTime)
                    val parsedOpenTime = sdf1.parse(todaysOpenTime)
                    today.time = parsedCloseTime
                    closeTime.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY))
                    closeTime.set(Calendar.MINUTE, today.get(Calendar.MINUTE))

                    today.time = parsedOpenTime
                    openTime.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY))
                    openTime.set(Calendar.MINUTE, today.get(Calendar.MINUTE))

                    // If the store closes after the earliest delivery moment, delivery is today.
                    // Before opening, it is opening time plus the duration: with opening at 09:00
                    // AM, 45 minutes and the current time 07:00, the result is 09:45 AM. Once the
                    // store is open, it is the current time plus the duration.
                    if (closeTime.time.after(now.time)) {
                        if (openTime.time.after(now.time)) {
                            openTime.add(Calendar.MINUTE, ApplicationHolder.deliveryDuration)
                            delTime = sdf1.format(openTime.time)
                        } else
                            delTime = sdf1.format(now.time)


                        delDate = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(currentTime)
                        // Formats now, the current time plus the duration, in 24-hour form.
                        delTime_24 = SimpleDateFormat("HH:mm", Locale.US).format(now.time)
                        LogsUtils.makeLogE(TAG, "delTime_24>>$delTime_24")

                    } else {
                        // Past closing, delivery moves to tomorrow at opening time plus the
                        // duration. Setting time from the parsed value replaces the whole date, so
                        // only its hour and minute are used, and they are copied onto tomorrow at
                        // the lines below.
                        val nextDayOpenTime = Calendar.getInstance()
                        nextDayOpenTime.add(Calendar.DATE, 1)
                        nextDayOpenTime.time = sdf1.parse(todaysOpenTime)
                        nextDayOpenTime.add(Calendar.MINUTE, ApplicationHolder.deliveryDuration)

                        // Rebuilt from the current time plus one day. The seconds carry over, but
                        // the format shows only hours and minutes; for example, opening at 09:00
                        // AM with 30 minutes gives tomorrow at 09:30 AM.
                        now.time = currentTime
                        now.add(Calendar.DATE, 1)
                        now.set(Calendar.HOUR_OF_DAY, nextDayOpenTime.get(Calendar.HOUR_OF_DAY))
                        now.set(Calendar.MINUTE, nextDayOpenTime.get(Calendar.MINUTE))
                        delTime = sdf1.format(now.time)
                        delDate = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now.time)
                        delTime_24 = SimpleDateFormat("HH:mm", Locale.US).format(now.time)
                        LogsUtils.makeLogE(TAG, "delTime_241>>$delTime_24")

                    }
                    (findViewById<View>(R.id.deliveryTime) as TextView).text = String.format("Delivery on %s at %s. Please be available", delDate, delTime)

                } catch (exception: ParseException) {
                    // On a parse failure the delivery text is not set, and delTime and delDate may
                    // stay empty; an empty delTime is later sent as "00:00:00".
                    exception.printStackTrace()
                }

            }
        }


        // Contact details come from the "GoShoppie" preferences and are written onto the shared
        // address object. A missing key gives null, and these values feed the request's user
        // fields.
        val pref = getSharedPreferences("GoShoppie", MODE_PRIVATE)
        val address = ApplicationHolder.address
        address.first_name = pref.getString("first_name", null)
        address.last_name = pref.getString("last_name", null)
        address.number = pref.getString("number", null)
        address.email = pref.getString("email", null)
        address.country_code = ApplicationHolder.country_code


        // parseColor throws IllegalArgumentException if the configured colour string is not a
        // valid colour.
        findViewById<View>(R.id.cardView).setBackgroundColor(Color.parseColor(AppColors.orderSummaryBG))
        if (intent.hasExtra("commentsTxt"))
            // Sent as the order note.
            commentsTxt = intent.getStringExtra("commentsTxt")
        (findViewById<View>(R.id.closeButton) as ImageButton).setOnClickListener {
            // Closing reports RESULT_CANCELED to the caller, without placing an order.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Joins six address fields with commas; a null field is printed as "null" by
        // String.format.
        val address1 = ApplicationHolder.address
        (findViewById<View>(R.id.addressTxt) as TextView).text = String.format("%s,%s,%s,%s,%s,%s",
                address1.flat_no,
                address1.building_name, address1.address, address1.location_name, address1.city_name, address1.zipcode)
        (findViewById<View>(R.id.point_confirmButton) as Button).setOnClickListener(ResendOtpClickListener(this))

        // Restyles the button's own background drawable with a transparent fill, a 1dp white
        // border and 5dp corners. The cast throws if the layout gives it a different drawable
        // type.
        val shape = (findViewById<View>(R.id.point_confirmButton) as Button).background as GradientDrawable
        shape.setColor(Color.TRANSPARENT)
        shape.setStroke(resources.getDimensionPixelSize(R.dimen.margin_1dp), Color.WHITE)
        shape.cornerRadius = resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            (findViewById<View>(R.id.point_confirmButton) as Button).background = shape
        } else {
            (findViewById<View>(R.id.point_confirmButton) as Button).setBackgroundDrawable(shape)
        }
    }

    /**
     * Records today's weekday and date, takes the first available date's slots as the from and to
     * time lists, and wires the date and time pickers.
     */
    private fun initializeOrderLaterUI() {
        val c = Calendar.getInstance()
        val currentTime = c.time
        var currentDay1 = SimpleDateFormat("EEEE", Locale.US)
        currentDay = currentDay1.format(currentTime).toLowerCase()
        currentDay1 = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        // currentDay1 is reused with a second pattern; this value becomes the request's
        // pickup_date.
        currentDate = currentDay1.format(currentTime)
        // A separate array copy of days is what the date picker listener receives.
        val dayArray = arrayOfNulls<String>(days.size)
        days.toTypedArray().copyInto(dayArray)
        // slots may be unassigned when no dates are available. Both time arrays start from the
        // time slots of the first selectable date.
        if (slots != null && slots!!.size != 0) {
            // The slot list of the first selectable date is taken as the from list and is also
            // copied into an array for the to list.
            fromTimeArray = slots!![0].slots
            toTimeArray = fromTimeArray.toTypedArray()
        }

        (findViewById<View>(R.id.pickUpDateLayout) as RelativeLayout).setOnClickListener(DeliveryDayClickListener(this,
                dayArray))

        (findViewById<View>(R.id.pickUpFromTimeLayout) as RelativeLayout).setOnClickListener(FromTimeClickListener(this))
        (findViewById<View>(R.id.pickUpToTimeLayout) as RelativeLayout).setOnClickListener(ToTimeClickListener(this))
    }

    /**
     * Only request code 5000 with RESULT_OK places the order; all other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            5000 -> when (resultCode) {
                Activity.RESULT_OK -> placeOrder()
            }
        }
    }

    /**
     * Any exception while building the client or the request is printed and shown to the user
     * as a short message.
     */
    private fun placeOrder() {
        try {
            // A new Retrofit client, with a Gson converter, is built on every attempt.
            val retrofit = Retrofit.Builder()
                    .baseUrl("https://www.storefront.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            // Must be assigned before buildOrderProcessObject, because orderProcessingRequest
            // dereferences listingService with !!.
            listingService = retrofit.create(ListingService::class.java)
            // Runs inside the try, so a ParseException from converting delTime in the build is
            // caught here and shown as a message.
            buildOrderProcessObject()


        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Unable to place the order. Please try again.", Toast.LENGTH_LONG).show()
        }

    }

    fun buildOrderProcessObject() {


        // currentPage selects the branch below: 0 means home delivery with zeroed pickup times,
        // and any other value means store pickup using strStorePickupDay.
        val currentpage: Int = currentPage
        Log.e("Current Page", "Current Page--->$currentpage")


        orderProcessingRequestBody = OrderProcessingRequestBody()


        orderDetailsJson = JSONObject()
        orderProcessingRequestBody!!.user_first_name = ApplicationHolder.address.first_name
        orderProcessingRequestBody!!.user_last_name = ApplicationHolder.address.last_name
        orderProcessingRequestBody!!.user_mobile = ApplicationHolder.address.number
        orderProcessingRequestBody!!.user_email = ApplicationHolder.address.email
        orderProcessingRequestBody!!.promo_code = ""
        if (currentpage == 0) {
            orderProcessingRequestBody!!.order_mode = "2"
            orderProcessingRequestBody!!.delivery_option = Constants.HomeDelivery
            orderProcessingRequestBody!!.pickup_day = "0"
            orderProcessingRequestBody!!.pickup_stime = "00:00:00"
            orderProcessingRequestBody!!.pickup_etime = "00:00:00"
            // Converts the 12-hour display time to 24-hour form; for example, "02:30 PM" becomes
            // "14:30". An empty delTime sends "00:00:00", and an unparsable one throws into
            // placeOrder's catch.
            orderProcessingRequestBody!!.delivery_time = if (delTime.isEmpty()) "00:00:00" else SimpleDateFormat("HH:mm", Locale.US).format(SimpleDateFormat("hh:mm a", Locale.US).parse(delTime))
        } else {
            orderProcessingRequestBody!!.order_mode = "2"
            orderProcessingRequestBody!!.delivery_option = Constants.StorePickup
            orderProcessingRequestBody!!.pickup_day = strStorePickupDay
            orderProcessingRequestBody!!.pickup_stime = ""
            orderProcessingRequestBody!!.pickup_etime = ""
            orderProcessingRequestBody!!.delivery_time = "00:00:00"
        }
        orderProcessingRequestBody!!.flat_no = ApplicationHolder.address.flat_no
        orderProcessingRequestBody!!.building_name = ApplicationHolder.address.building_name
        orderProcessingRequestBody!!.address = ApplicationHolder.address.address
        orderProcessingRequestBody!!.delivery_type = "1"
        orderProcessingRequestBody!!.pickup_date = currentDate
        // delDate was filled by onCreate or setDeliveryTxtMsg; if neither set it, an empty string
        // is sent.
        orderProcessingRequestBody!!.delivery_date = delDate


        orderProcessingRequestBody!!.location_id = ApplicationHolder.address.location_id
        orderProcessingRequestBody!!.pincode = ApplicationHolder.address.zipcode
        orderProcessingRequestBody!!.payment_type = "1"
        orderProcessingRequestBody!!.note = commentsTxt
        orderProcessingRequestBody!!.country_code = ApplicationHolder.address.country_code
        // One products array is shared by every pass of the loop below and handed to the body in
        // each pass.
        val products = JSONArray()
        totalBaseAmount = 0.0

        run loop@ {

            // The !! throws if the cart holder is empty. An empty cart list adds no products and
            // leaves totalBaseAmount at 0.
            ApplicationHolder.cart_products.get()!!.forEach {
                LogsUtils.makeLogE(TAG, "Adding Product " + it.product_name)
                val productVariant = it.product_variant
                // An item counts as an offer product when MRP and offer price differ; for example,
                // MRP 100 and offer 80 give the offer type and a discount of "20.0".
                if (productVariant!!.product_mrp.toDouble() - productVariant.offer_price.toDouble() == 0.0) {
                    orderProcessingRequestBody!!.item_type = Constants.isProduct
                } else {
                    orderProcessingRequestBody!!.item_type = Constants.isOfferProduct
                }
                // Each pass overwrites the same item fields on the body, so only the
                // setProductObject and setProducts calls in that pass see this product's values.
                orderProcessingRequestBody!!.store_product_id = it.store_product_id
                orderProcessingRequestBody!!.store_range_id = productVariant.store_range_id
                orderProcessingRequestBody!!.product_name = it.product_name
                orderProcessingRequestBody!!.range_name = productVariant.range_name
                orderProcessingRequestBody!!.unit_name = productVariant.unit_name
                orderProcessingRequestBody!!.product_mrp = productVariant.product_mrp
                orderProcessingRequestBody!!.product_discount = (productVariant.product_mrp.toDouble() - productVariant.offer_price.toDouble()).toString()
                orderProcessingRequestBody!!.offer_price = productVariant.offer_price
                orderProcessingRequestBody!!.quantity = "" + productVariant.quantity
                val singleProduct = JSONObject()
                orderProcessingRequestBody!!.setProductObject(singleProduct)
                orderProcessingRequestBody!!.setProducts(products)
                // Adds MRP times quantity; for example, 2 units at 100 add 200.0.
                totalBaseAmount += (productVariant.product_mrp.toDouble() * productVariant.quantity)

            }


        }
        if (totalAmount < 0) {
            totalAmount = 0.0
        }

        if (canIncludePoint) {
            // Points are rounded to a whole number; for example, 39.6 is sent as "40".
            orderProcessingRequestBody!!.loyality_Points = "" + Math.round(point_needed).toInt()
            orderProcessingRequestBody!!.loyalty_type = 1
        } else {
            orderProcessingRequestBody!!.loyalty_type = 2
        }

        // Both totals carry the amount left after points, not the cart's MRP sum.
        orderProcessingRequestBody!!.total_amount = payable_amount.toString()
        orderProcessingRequestBody!!.total_base_amount = payable_amount.toString()
        orderProcessingRequestBody!!.order_discount = "0"
        orderProcessingRequestBody!!.setJsonObject(orderDetailsJson!!)
        LogsUtils.makeLogE(TAG, "Json>>$orderDetailsJson")

        // Sends at once. Any exception thrown from here on, before the call is queued, reaches
        // placeOrder's catch.
        orderProcessingRequest()
    }

    /**
     * Shows a progress dialog and queues the saveStoreOrder call. Both callbacks dismiss the
     * dialog, and an unsuccessful HTTP response dismisses it without showing anything.
     */
    fun orderProcessingRequest() {
        val progressDialog = MyCustomProgressDialog.ctor(this)
        progressDialog.show()
        LogsUtils.makeLogE(TAG, "saveStoreOrder orderDetailsJson>>$orderDetailsJson")
        orderProcessResponsePayLoadCall = listingService!!.saveStoreOrder(ApplicationHolder.client_key,
                getString(R.string.store_id), orderDetailsJson)
        orderProcessResponsePayLoadCall!!.enqueue(object : Callback<OrderProcessResponsePayLoad> {
            override fun onResponse(call: Call<OrderProcessResponsePayLoad>, response: Response<OrderProcessResponsePayLoad>) {

                LogsUtils.makeLogE("orderProcessingRequest", "body>>" + response.body())
                LogsUtils.makeLogE("orderProcessingRequest", "getMessage>>" + response.body()?.message)
                LogsUtils.makeLogE("orderProcessingRequest", "getError>>" + response.body()?.error)
                LogsUtils.makeLogE("orderProcessingRequest", "getCode>>" + response.body()?.code)
                progressDialog.dismiss()
                if (response.isSuccessful) {
                    val orderProcessResponsePayLoad = response.body()
                    // Success is judged by the code inside the body as well as the HTTP status. A
                    // successful response with no body would throw at the !!.
                    if (orderProcessResponsePayLoad!!.code == 200) {
                        // The first two cart holders are cleared in place before being replaced,
                        // so any other reference to the old objects also sees them empty;
                        // cartAmountHash is only replaced.
                        ApplicationHolder.myCartListArray.clear()
                        ApplicationHolder.cartCountHash.clear()
                        ApplicationHolder.myCartListArray = ArrayList()
                        ApplicationHolder.cartAmountHash = CustomHashMap()
                        ApplicationHolder.cartCountHash = CustomHashMap()
                        val intent = Intent(this@OrderSummary, Order_success::class.java)
                        // Order_success opens without animation, and overridePendingTransition(0,
                        // 0) below also drops the transition as this screen closes.
                        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                        intent.putExtra("order_id", orderProcessResponsePayLoad.order_num)
                        startActivity(intent)
                        overridePendingTransition(0, 0)
                        // RESULT_OK tells the caller that the order went through before this
                        // screen finishes.
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        // A body code other than 200 shows the server's error text.
                        Toast.makeText(this@OrderSummary, response.body()!!.error, Toast.LENGTH_LONG).show()
                    }
                }

            }

            // A network failure dismisses the dialog and shows a short message.
            override fun onFailure(call: Call<OrderProcessResponsePayLoad>, t: Throwable) {
                // The dialog is dismissed before the message, so the user can try again.
                progressDialog.dismiss()
                Toast.makeText(this@OrderSummary, "Unable to place the order. Please try again.", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Rewrites the delivery text for the selected date. It then copies the shown from time into
     * delTime and the selected date into delDate, and those two fields feed the request. days must
     * not be empty, since days[dayIndex] would throw.
     */
    internal fun setDeliveryTxtMsg() {
        if (fromTimeArray != null && fromTimeArray.size > 0)
            (findViewById<View>(R.id.deliveryTime) as TextView).text = String.format("Delivery on %s at %s. Please be available", days[dayIndex], (findViewById<View>(R.id.pickUpFromTime) as TextView).text.toString())
        else
            (findViewById<View>(R.id.deliveryTime) as TextView).text = String.format("Delivery on %s . Please be available", days[dayIndex])
        // The value is taken from the label rather than from fromTimeArray, so it must stay in
        // "hh:mm a" form for the conversion in buildOrderProcessObject.
        delTime = (findViewById<View>(R.id.pickUpFromTime) as TextView).text.toString()
        delDate = days[dayIndex]


    }

    companion object {
        /**
         * Read by buildOrderProcessObject; 0 selects the home delivery fields.
         */
        private val currentPage = 0
        /**
         * Held in the companion object, so one value is shared by all instances.
         */
        var deliveryTime: Array<String>? = null
    }
}
