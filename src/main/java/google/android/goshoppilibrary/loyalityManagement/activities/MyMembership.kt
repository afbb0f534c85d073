/*
 * Shows the shopper's loyalty membership details through a data-bound layout and links to a
 * transaction history screen. onCreate inflates the layout and then calls init, which wires the
 * back and history taps and then starts getUserDetails. getUserDetails first binds any user
 * already cached in ApplicationHolder. It then always requests fresh details, using the client
 * key, selected store id and registered mobile number held in ApplicationHolder. When the reply
 * has a non-empty "data" array, its first element becomes the bound User and replaces the cached
 * one.
 */
package google.android.goshoppilibrary.loyalityManagement.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.databinding.ActivityLoyalityMymembershipBinding
import google.android.goshoppilibrary.loyalityManagement.model.User
import google.android.goshoppilibrary.restapi.ListingService
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils
import google.android.goshoppilibrary.util.MyCustomProgressDialog

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MyMembership : SuperCompatActivity() {

    var binding: ActivityLoyalityMymembershipBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyality_mymembership)
        // This second inflation replaces the view set on the previous line, so both binding and
        // the findViewById lookups in init refer to this hierarchy.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loyality_mymembership)

        init()
    }


    /**
     * Must run after binding is assigned, because getUserDetails dereferences binding with !! when
     * a cached user exists.
     */
    fun init() {

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()

        }

        findViewById<TextView>(R.id.txt_history).setOnClickListener {
            startActivity(Intent(this,TransactionHistory::class.java))

        }

        getUserDetails()
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun getUserDetails() {


        // Starts as an empty User and is reassigned from the cache or from the response; the
        // callback writes to this captured variable.
        var objUser: User = User()
        // The dialog is created even when cached data is shown, so the callbacks can dismiss it on
        // every outcome whether or not it was shown.
        var dialog = MyCustomProgressDialog.ctor(this)

        // Show cached details right away; only block with the dialog when nothing is cached yet
        if (ApplicationHolder.objUserDetails != null) {
            objUser = ApplicationHolder.objUserDetails!!
            binding!!.user = objUser

        } else {
            dialog.show()


        }

        // A new Retrofit instance and service are built on each call, and enqueue runs the request
        // asynchronously, so init returns before any data arrives.
        Retrofit.Builder().baseUrl("https://www.shop.example/")
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ListingService::class.java)
            .getUserDetails(
                ApplicationHolder.client_key,
                ApplicationHolder.selectedStoreId,ApplicationHolder.registeredMobileNumber
            ).enqueue(
                object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {

                        LogsUtils.makeLogE(localClassName,"selectedStoreId>>"+ApplicationHolder.selectedStoreId)
                        LogsUtils.makeLogE(localClassName,"registeredMobileNumber>>"+ApplicationHolder.registeredMobileNumber)


                        LogsUtils.makeLogE(localClassName,"message>>"+response.message())

                        // A reply such as {"data": []} takes the else branch, leaving whatever was
                        // bound from the cache on screen and only dismissing the dialog.
                        if (response.body()!=null && response.body()!!.has("data") &&  response.body()!!.getAsJsonArray("data").size()>0) {
                            var respObj = response.body()
                            val gson = Gson();
                            val type: Type = object : TypeToken<User>() {}.type;
                            // Only the first array element is parsed; any further entries are
                            // ignored.
                            objUser = gson.fromJson<User>(
                                respObj!!.getAsJsonArray("data").get(0),
                                type
                            );
                            binding!!.user = objUser

                            // Caching the parsed user lets the next opening of this screen show
                            // details immediately without the blocking dialog.
                            ApplicationHolder.objUserDetails = objUser
                             LogsUtils.makeLogE(localClassName,"loyalty_membership_id>>"+objUser!!.loyalty_membership_id)
                            LogsUtils.makeLogE(localClassName,"additional_field>>"+objUser!!.additional_field?.size)


                            runOnUiThread(Runnable {
                                dialog.dismiss()

                            })
                        }
                        else{
                            runOnUiThread(Runnable {
                                dialog.dismiss()

                            })
                        }
                    }

                    // On a network failure the previously bound cached user, if any, stays
                    // displayed and no error is shown.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                        runOnUiThread(Runnable {
                            dialog.dismiss()

                        })
                    }
                }
            )
    }
}
