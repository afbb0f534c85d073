/*
 * Click handler that resends an OTP to the registered mobile number. If there is no number, either
 * null or empty, it opens LoginOrSignupScreen for a result on OrderSummary instead. Otherwise it
 * shows a progress dialog and disables the clicked view, then builds a Retrofit service with
 * 60-second timeouts, stores it on OrderSummary and enqueues the request. ResendOtpCallback later
 * closes the dialog and re-enables the view.
 */
package google.android.goshoppilibrary.Order

import android.content.Intent
import android.view.View

import google.android.goshoppilibrary.restapi.ListingService
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.MyCustomProgressDialog

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ResendOtpClickListener(val summary: OrderSummary): View.OnClickListener {
    override fun onClick(view:View) {
        // The null and empty-number branches start the same screen with the same extra and request
        // code.
        if (ApplicationHolder.registeredMobileNumber == null) {
            val intent = Intent(SuperCompatActivity.context, LoginOrSignupScreen::class.java)
            intent.putExtra("EndActivityAfterLogin", 1)
            this.summary.startActivityForResult(intent, 5000)
        } else if (ApplicationHolder.registeredMobileNumber.length === 0) {
            val intent = Intent(SuperCompatActivity.context, LoginOrSignupScreen::class.java)
            intent.putExtra("EndActivityAfterLogin", 1)
            this.summary.startActivityForResult(intent, 5000)
        } else {
            val dialog=MyCustomProgressDialog.ctor(this.summary)
            try{dialog.show()}catch(e:Exception){}
            // Stays disabled until ResendOtpCallback answers, so repeat taps don't start a second
            // request while one is pending.
            this.summary.disableView(view)
            val httpClient = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS)
            val retrofit = Retrofit.Builder().baseUrl("https://www.store-backend.example/").addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build()
            // A new HTTP client and service are built on every click, replacing
            // summary.listingService.
            summary.listingService = retrofit.create(ListingService::class.java)
            // enqueue runs the call in the background; Retrofit delivers the callback on the
            // Android main thread, where the views can be touched.
            summary.listingService!!.resendOTP(ApplicationHolder.client_key,
                                     ApplicationHolder.selectedStoreId,
                                     ApplicationHolder.country_code,
                    ApplicationHolder.registeredMobileNumber)
                                    .enqueue(ResendOtpCallback(this,dialog,view))
        }
    }
}
