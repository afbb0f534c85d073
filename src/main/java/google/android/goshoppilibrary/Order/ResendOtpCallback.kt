/*
 * Retrofit callback for the resend-OTP request started by ResendOtpClickListener. Both outcomes
 * dismiss the progress dialog and re-enable the view that was disabled on click. A body whose
 * "status" is true opens LoginScreen for a result on OrderSummary. A false or missing status shows
 * a failure toast, and a null body shows nothing.
 */
package google.android.goshoppilibrary.Order

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.google.gson.JsonObject

import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.userauth.LoginScreen
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResendOtpCallback internal constructor(internal val parent:ResendOtpClickListener,
                        val dialog:ProgressDialog,val view:View): Callback<JsonObject?> {
    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
        try{dialog.dismiss()}catch(e:Exception){}
        parent.summary.enableView(view)
        // Logs before the null check, so a null body is logged as "null".
        LogsUtils.makeLogE("resendOTP",response.body().toString())
        LogsUtils.makeLogE("ApplicationHolder.registeredMobileNumber",">>"+ApplicationHolder.registeredMobileNumber)
        if (response.body() != null) {
            val jsonObject = response.body()!!
            if (jsonObject.has("status")) {
                val status = jsonObject.get("status")
                if (status.asBoolean) {
                    val intent = Intent(SuperCompatActivity.context, LoginScreen::class.java)
                    intent.putExtra("EndActivityAfterLogin", 1)
                    // Uses the same "EndActivityAfterLogin" extra and request code 5000 as
                    // ResendOtpClickListener, so OrderSummary receives this result under one code
                    // whichever path started the screen.
                    parent.summary.startActivityForResult(intent, 5000)
                    return
                }
            }
            Toast.makeText(SuperCompatActivity.context, "Failed to send OTP", Toast.LENGTH_LONG).show()
        }
    }
    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
        parent.summary.enableView(view)
        Toast.makeText(SuperCompatActivity.context, "Something went error, Please try again.", Toast.LENGTH_LONG).show()
        try{dialog.dismiss()}catch(e:Exception){}
    }
}
