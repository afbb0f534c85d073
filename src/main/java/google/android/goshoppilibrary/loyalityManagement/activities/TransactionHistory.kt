/*
 * Shows a screen listing the user's loyalty transactions. On creation the activity wires the back
 * button, colours the header and attaches an empty list to a vertical RecyclerView adapter. It
 * then fetches the loyalty log from a REST service, using the client key, store id and mobile
 * number from ApplicationHolder. The response's "data" array is parsed with Gson into Transaction
 * objects and handed to the adapter on the UI thread. A progress dialog covers the request and is
 * dismissed whether the call succeeds, returns no data or fails.
 */
package google.android.goshoppilibrary.loyalityManagement.activities

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.loyalityManagement.adapters.TransactionRecyclerViewAdapter
import google.android.goshoppilibrary.loyalityManagement.model.Transaction
import google.android.goshoppilibrary.restapi.ListingService
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.util.AppColors
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils
import google.android.goshoppilibrary.util.MyCustomProgressDialog
import kotlinx.android.synthetic.main.activity_loyality_history.*
import androidx.recyclerview.widget.LinearLayoutManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TransactionHistory : SuperCompatActivity() {

    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var mTransactionRecyclerViewAdapter: TransactionRecyclerViewAdapter
    /**
     * Holds the parsed transactions and is replaced wholesale by the parsed list when a response
     * arrives.
     */
    var list_transactions: ArrayList<Transaction> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyality_history)
        init()
    }

    fun init() {
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        payment_header.setBackgroundColor(Color.parseColor(AppColors.pageHeader));
        list_transactions = ArrayList()
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerview_transactions.layoutManager = linearLayoutManager;

        // The adapter starts with the empty list, so the screen shows no rows until setList is
        // called from the network callback.
        mTransactionRecyclerViewAdapter = TransactionRecyclerViewAdapter(this, list_transactions);
        recyclerview_transactions.adapter = mTransactionRecyclerViewAdapter;

        // The fetch must come after the adapter is assigned, because the success callback calls
        // setList on this lateinit field and would throw if it were still unset.
        fetchUserLoyaltyLog()
    }

    /**
     * Only delegates to the default behaviour, which finishes the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /*This method is used to fetch user Loyality tansactions */
    private fun fetchUserLoyaltyLog() {

        // The dialog is shown before the request and dismissed in each callback branch below.
        val dialog = MyCustomProgressDialog.ctor(this)
        dialog.show()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.storefront.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val listingService = retrofit.create(ListingService::class.java)
        val response = listingService.getUserLoyaltyLog(
            ApplicationHolder.client_key,
            ApplicationHolder.selectedStoreId,
            ApplicationHolder.registeredMobileNumber
        )

        response.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                LogsUtils.makeLogE(localClassName, "selectedStoreId>>" + ApplicationHolder.selectedStoreId)
                LogsUtils.makeLogE(localClassName, "registeredMobileNumber>>" + ApplicationHolder.registeredMobileNumber)
                LogsUtils.makeLogE(localClassName, "message>>" + response.message())

                // Three nested checks guard parsing: a non-null body, a "data" key and a non-empty
                // array. For example, {"data": []} has size 0, so it falls through to the plain
                // dismiss below and the list stays empty.
                if (response.body() != null) {

                    if (response.body()!!.has("data")) {

                        if (response.body()!!.getAsJsonArray("data").size()>0) {
                            val mtransaction_array: JsonArray = response.body()!!.getAsJsonArray("data")

                            val gson = Gson()
                            // An anonymous TypeToken subclass keeps the generic type
                            // ArrayList<Transaction>, which erasure would otherwise lose, so Gson
                            // can build Transaction elements.
                            val type = object : TypeToken<ArrayList<Transaction>>() {}.type
                            list_transactions = gson.fromJson(mtransaction_array, type)

                            LogsUtils.makeLogE(localClassName, "transaction_array>>" + list_transactions.size)

                            runOnUiThread(object:Runnable{
                                override fun run() {
                                    dialog.dismiss()
                                    mTransactionRecyclerViewAdapter.setList(list_transactions)
                                }
                            })
                            // Returning here skips the fallback dismiss below, so the dialog is
                            // dismissed only once on success.
                            return
                        }
                    }
                }
                runOnUiThread(object:Runnable{
                    override fun run() {
                        dialog.dismiss()
                    }
                })
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Falls back to toString when the throwable has no localized message.
                Log.e("Get AddonFields Address", t.localizedMessage ?: t.toString())
                runOnUiThread(object:Runnable{
                    override fun run() {
                        dialog.dismiss()
                    }
                })
            }
        })
    }
}
