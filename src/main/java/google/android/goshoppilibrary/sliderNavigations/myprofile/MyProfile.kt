/*
 * Shows the shopper's profile and lets them edit and save it, with everything bound through the
 * myprofile_screen data binding. onCreate wires the views and starts two independent Retrofit
 * requests: one loads the user record and the other loads the additional-field definitions and
 * option lists. Each response copies the option lists onto obj_User and rebinds, so the lists end
 * up on the user whichever request answers last. Text changes on txt_city start a locations
 * request that refills the location spinner. Save stores the edit-text values in the "GoShoppie"
 * preferences, posts obj_User as JSON, and closes the screen when the server answers status
 * "true"; cached copies in ApplicationHolder fill the screen before any response arrives.
 */
package google.android.goshoppilibrary.sliderNavigations.myprofile

import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import google.android.goshoppilibrary.Getsets.Myaddressgetset
import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.databinding.MyprofileScreenBinding
import google.android.goshoppilibrary.loyalityManagement.model.User
import google.android.goshoppilibrary.restapi.ListingService
import google.android.goshoppilibrary.sliderNavigations.myprofile.adapter.CustomSpinnerAdapter
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.UserFields
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.util.AppColors
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils
import google.android.goshoppilibrary.util.MyCustomProgressDialog

import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds two models, obj_User and obj_UserAdditionalFields, that the network callbacks replace and
 * cross-link; the layout reads them through binding, so replacing either only shows on screen
 * after it is assigned to the binding again.
 */
class MyProfile : SuperCompatActivity() {
    internal var binding: MyprofileScreenBinding? = null
    internal lateinit var sharedpreferences: SharedPreferences
    internal var first_name: TextView? = null
    internal var last_name: TextView? = null
    internal var mobile_number: TextView? = null
    internal var edit_title: TextView? = null
    internal var email_id: TextView? = null
    internal lateinit var first_name_edittext: EditText
    internal lateinit var last_name_edittext: EditText
    internal lateinit var email_edittext: EditText
    internal lateinit var mobile_edittext: EditText
    internal var gender_edittext: Spinner? = null
    internal var myaddressgetset: Myaddressgetset? = null
    internal lateinit var back: ImageView
    internal lateinit var gender_item: String
    internal lateinit var saveButton: Button
    /**
     * Starts as an empty User and is later replaced by the cached or parsed record; its
     * addonFields_* entries carry the selected option ids that updateUserDetails sends.
     */
    var obj_User: User = User()
    /**
     * Supplies the gender, nationalities, occupations and cities lists that are copied onto
     * obj_User whenever either model is replaced.
     */
    var obj_UserAdditionalFields: UserFields = UserFields()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<MyprofileScreenBinding>(this, R.layout.myprofile_screen)
        // Transparent rounded rectangle with a white outline, used as the Save button background;
        // corner radius comes from margin_5dp and stroke width from margin_1dp.
        val mDrawableBuilder = GradientDrawable()
        mDrawableBuilder.setColor(Color.TRANSPARENT)
        mDrawableBuilder.cornerRadius = resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()
        mDrawableBuilder.setStroke(resources.getDimensionPixelSize(R.dimen.margin_1dp), Color.WHITE)
        findViewById<View>(R.id.payment_header).setBackgroundColor(Color.parseColor(AppColors.pageHeader))
        sharedpreferences = applicationContext.getSharedPreferences("GoShoppie", Context.MODE_PRIVATE)
        gender_item = ""
        saveButton = findViewById<View>(R.id.saveButton) as Button
        saveButton.setTextColor(Color.WHITE)
        // setBackground only exists from API 16 (Jelly Bean), so older devices fall back to the
        // deprecated setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            saveButton.background = mDrawableBuilder
        else
            saveButton.setBackgroundDrawable(mDrawableBuilder)
        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                hideKeyboard()
                // The edit-text values go into preferences here, while the request body built by
                // updateUserDetails is read from obj_User, not from these preferences.
                val editor = sharedpreferences.edit()
                editor.putString("last_name", last_name_edittext.text.toString())
                editor.putString("first_name", first_name_edittext.text.toString())
                editor.putString("email", email_edittext.text.toString())
                editor.putString("number", mobile_edittext.text.toString())
                editor.apply()
                updateUserDetails()
            }
        })
        edit_title = findViewById<View>(R.id.edit_title) as TextView
        first_name = findViewById<View>(R.id.first_name) as TextView
        last_name = findViewById<View>(R.id.last_name) as TextView
        email_id = findViewById<View>(R.id.email_id) as TextView
        mobile_number = findViewById<View>(R.id.mobile_number) as TextView
        first_name_edittext = findViewById<View>(R.id.first_name_edittext) as EditText
        last_name_edittext = findViewById<View>(R.id.last_name_edittext) as EditText
        email_edittext = findViewById<View>(R.id.email_edittext) as EditText
        mobile_edittext = findViewById<View>(R.id.mobile_edittext) as EditText
        back = findViewById<View>(R.id.back) as ImageView
        val gender = ArrayList<String>()
        // A stored gender of "1", or no stored value since the default is "1", puts Male first;
        // any other value, "2" included, puts Female first.
        if (sharedpreferences.getString("gender", "1")!!.equals("1", ignoreCase = true)) {
            gender.add("Male")
            gender.add("Female")
        } else if (sharedpreferences.getString("gender", "1")!!.equals("2", ignoreCase = true)) {
            gender.add("Female")
            gender.add("Male")
        } else {
            gender.add("Female")
            gender.add("Male")
        }
        val dataAdapter = ArrayAdapter(this, R.layout.spinner_item_layout, gender)
        dataAdapter.setDropDownViewResource(R.layout.spinner_layout)
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@MyProfile.onBackPressed()
            }
        })
        // Both requests run at once and neither waits for the other: whichever answers last puts
        // the option lists on the user. getLocations can also be started from the user response
        // and from the city watcher.
        getUserDetails()
        getAdditionalFields()
        // Runs after each change to the city text, but reads the selected city from obj_User
        // rather than from the text itself.
        findViewById<TextView>(R.id.txt_city).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                LogsUtils.makeLogE("TAG", "afterTextChanged>>" + obj_User.addonFields_cities.field_value_id)
                LogsUtils.makeLogE("TAG", "afterTextChanged>>" + obj_User.addonFields_cities.field_value.get())
                // When the city is back on the "Select" placeholder, the location text is set to
                // the placeholder as well.
                if (obj_User.addonFields_cities.field_value.get().equals("Select")) {
                    obj_User.addonFields_locations.field_value.set("Select")
                }
                // A null or empty city id fetches nothing; for example, an id of "12" leads to
                // getLocations("12").
                if (obj_User.addonFields_cities.field_value_id != null) {
                    if (obj_User.addonFields_cities.field_value_id!!.length != 0)
                        getLocations("" + obj_User.addonFields_cities.field_value_id)
                }
            }
        })


    }

    /**
     * Only delegates to the default behaviour; the back image in the header also routes here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Opens the spinner paired with the tapped label by comparing v with each of the five label
     * views in turn; a view outside those pairs does nothing.
     */
    fun setClickEvents(v: View) {
        if (v == findViewById<TextView>(R.id.txt_gender)) {
            findViewById<Spinner>(R.id.spinner_gender).performClick()

        } else if (v == findViewById<TextView>(R.id.txt_nationality)) {
            findViewById<Spinner>(R.id.spinner_nationality).performClick()

        } else if (v == findViewById<TextView>(R.id.txt_occupation)) {
            findViewById<Spinner>(R.id.spinner_occupation).performClick()

        } else if (v == findViewById<TextView>(R.id.txt_city)) {
            findViewById<Spinner>(R.id.spinner_city).performClick()

        } else if (v == findViewById<TextView>(R.id.txt_location)) {
            findViewById<Spinner>(R.id.spinner_location).performClick()
        }
    }

    /**
     * A cached user is shown at once with no dialog; without one the progress dialog stays up
     * until the request ends. The request is sent in both cases, so the cache is refreshed on
     * every visit.
     */
    private fun getUserDetails() {

        val progressDialog = MyCustomProgressDialog.ctor(this@MyProfile)
        if (ApplicationHolder.objUserDetails != null) {
            obj_User = ApplicationHolder.objUserDetails as User
            binding!!.user = obj_User
        } else {
            progressDialog.show()
        }
        val retrofit = Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create()).build()

        val api = retrofit.create(ListingService::class.java!!)
        // The lookup is keyed by the client key, the selected store and the registered mobile
        // number held in ApplicationHolder.
        val call = api.getUserDetails(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, ApplicationHolder.registeredMobileNumber)

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                LogsUtils.makeLogE("" + localClassName, "selectedStoreId>>" + ApplicationHolder.selectedStoreId)
                LogsUtils.makeLogE("" + localClassName, "registeredMobileNumber>>" + ApplicationHolder.registeredMobileNumber)
                LogsUtils.makeLogE("" + localClassName, "message>>" + response.message())

                val respObj = response.body()
                // A null body, a body without "data" or an empty "data" array all fall through to
                // the dismiss below and leave obj_User unchanged.
                if (respObj != null && respObj.has("data")) {

                    if (respObj.getAsJsonArray("data").size() > 0) {
                        val gson = Gson()
                        // Only the first element of the "data" array is read as the user record.
                        obj_User = gson.fromJson<User>(respObj.getAsJsonArray("data").get(0), object : TypeToken<User>() {

                        }.type)
                        LogsUtils.makeLogE(".....", "" + respObj.getAsJsonArray("data").get(0))
                        // The option lists may already have come with the additional fields.
                        obj_User.genders = obj_UserAdditionalFields.gender
                        obj_User.nationalities = obj_UserAdditionalFields.nationalities
                        obj_User.occupations = obj_UserAdditionalFields.occupations
                        obj_User.cities = obj_UserAdditionalFields.cities
                        val city_id = obj_User.city_id
                        // This fetches the locations for the stored city, when the response had a
                        // city_id.
                        if (city_id != null)
                            getLocations(city_id)
                        binding!!.user = obj_User
                        // Caching the parsed user lets the next opening of this screen show it
                        // straight away and skip the dialog.
                        ApplicationHolder.objUserDetails = obj_User
                        runOnUiThread {
                            progressDialog.dismiss()
                        }
                        // Returning here skips the shared dismiss below, since the dialog was
                        // already dismissed a few lines above.
                        return
                    }
                }
                runOnUiThread {
                    progressDialog.dismiss()
                }

            }

            // On failure the screen keeps whatever user was bound from the cache, or the empty
            // default.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                runOnUiThread {
                    progressDialog.dismiss()
                }


            }
        })
    }

    /**
     * If the cached additional fields are null or not a UserFields, the cast throws, the catch
     * ignores it, and the default UserFields stays until the response arrives.
     */
    private fun getAdditionalFields() {
        val progressDialog = MyCustomProgressDialog.ctor(this@MyProfile)
        try {
            if (ApplicationHolder.objUserDetails != null) {
                obj_UserAdditionalFields = ApplicationHolder.objUserAdditionalFields as UserFields
                binding!!.additionalData = obj_UserAdditionalFields
            }
        } catch (ex: Exception) {

        }
        val retrofit = Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create()).build()

        val api = retrofit.create(ListingService::class.java)
        val call = api.getCreateCustomerDetails(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, ApplicationHolder.registeredMobileNumber)

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val respObj = response.body()
                // As in getUserDetails, a missing body, missing "data" or empty array leaves
                // obj_UserAdditionalFields unchanged.
                if (respObj != null && respObj.has("data")) {

                    if (respObj.getAsJsonArray("data").size() > 0) {
                        val gson = Gson()
                        obj_UserAdditionalFields = gson.fromJson<UserFields>(respObj.getAsJsonArray("data").get(0), object : TypeToken<UserFields>() {

                        }.type)
                        LogsUtils.makeLogE("Profile data", respObj.getAsJsonArray("data").get(0).toString())
                        binding!!.additionalData = obj_UserAdditionalFields
                        ApplicationHolder.objUserAdditionalFields = obj_UserAdditionalFields
                        // Covers the case where the user response arrived first; if it arrives
                        // later, that callback copies the same lists from this object.
                        obj_User.genders = obj_UserAdditionalFields.gender
                        obj_User.nationalities = obj_UserAdditionalFields.nationalities
                        obj_User.occupations = obj_UserAdditionalFields.occupations
                        obj_User.cities = obj_UserAdditionalFields.cities

                        binding!!.user = obj_User
                        return
                    }
                }
                runOnUiThread {
                    progressDialog.dismiss()
                }

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                runOnUiThread {
                    progressDialog.dismiss()
                }


            }
        })
    }

    /**
     * Fetches the locations of one city and stores them on obj_User.locations. The location
     * spinner is refreshed only when it already has an adapter; otherwise the list is only stored.
     */
    fun getLocations(city_id: String) {
        val progressDialog = MyCustomProgressDialog.ctor(this@MyProfile)

        val retrofit = Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create()).build()

        val api = retrofit.create(ListingService::class.java)
        val call = api.getLocations(ApplicationHolder.client_key, city_id)

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val respObj = response.body()
                if (respObj != null && respObj.has("data")) {

                    if (respObj.getAsJsonArray("data").size() > 0) {
                        val gson = Gson()
                        // Writes the current additional fields back to the cache before the
                        // locations are parsed.
                        ApplicationHolder.objUserAdditionalFields = obj_UserAdditionalFields
                        obj_User.locations = gson.fromJson<ArrayList<UserFields.Locatons>>(respObj.getAsJsonArray("data"), object : TypeToken<ArrayList<UserFields.Locatons>>() {

                        }.type)
                        val tempAdapter = findViewById<Spinner>(R.id.spinner_location)
                        if (tempAdapter.getAdapter() != null) {
                            (findViewById<Spinner>(R.id.spinner_location).adapter as CustomSpinnerAdapter).setData(obj_User.getLocationSpinnerDetails().data)
                        }
                        return
                    }
                }
                runOnUiThread {
                    progressDialog.dismiss()
                }

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                runOnUiThread {
                    progressDialog.dismiss()
                }


            }
        })
    }

    /**
     * Builds the request body from obj_User's fields and selected option ids, with the country
     * code fixed at "971", then posts it as a JSON string. If additional_field is null, the !!
     * throws inside the try, the catch swallows it and the body goes out without adtnl_fields.
     */
    fun updateUserDetails() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("first_name", obj_User.customer_first_name)
            jsonObject.put("last_name", obj_User.customer_last_name)
            jsonObject.put("email", obj_User.customer_email)
            jsonObject.put("country_code", "971")
            jsonObject.put("mobile", obj_User.customer_mobile)
            jsonObject.put("date_of_birth", obj_User.dob)
            jsonObject.put("gender", obj_User.addonFields_genders.field_value_id)
            jsonObject.put("occupation", obj_User.addonFields_occupations.field_value_id)
            jsonObject.put("nationality", obj_User.addonFields_nationalities.field_value_id)
            jsonObject.put("city", obj_User.addonFields_cities.field_value_id)
            jsonObject.put("location", obj_User.addonFields_locations.field_value_id)
            val array = JSONArray()
            for (fields in obj_User.additional_field!!) {
                val fieldObject = JSONObject()
                fieldObject.put("label", fields.label)
                fieldObject.put("value", fields.field_value.get())
                fieldObject.put("field_id", "" + fields.field_id)
                fieldObject.put("field_type", "" + fields.field_type)
                fieldObject.put("field_data_type", "" + fields.field_data_type)
                fieldObject.put("interval_allowed", "" + fields.interval_allowed)
                // These three keys start as empty strings so that each is present in every field
                // object; the branches below overwrite only the ones that apply.
                fieldObject.put("field_data", "")
                fieldObject.put("field_range_data", "")
                fieldObject.put("fix_field_value", "")
                // With interval_allowed equal to 1, field_value goes into field_data and
                // field_value1 into field_range_data, and fixed_field_type is not consulted.
                if (fields.interval_allowed == 1) {
                    fieldObject.put("field_data", fields.field_value.get())
                    fieldObject.put("field_range_data", fields.field_value1.get())
                } else {
                    LogsUtils.makeLogE(">>>", "_" + fields.label + "--" + fields.fixed_field_type + " =" + fields.field_value.get())
                    // Type 0 sends the typed value in field_data, types 1 and 3 send the selected
                    // id, and type 2 sends the checkbox values; any other type leaves all three
                    // keys empty.
                    when (fields.fixed_field_type) {
                        0 -> {
                            fieldObject.put("field_data", fields.field_value.get())
                        }
                        1 -> fieldObject.put("fix_field_value", "" + fields.field_value_id)
                        2 -> fieldObject.put("fix_field_value", fields.getValuesForCheckBox())
                        3 -> fieldObject.put("fix_field_value", "" + fields.field_value_id)
                    }

                }
                // Every field is appended whichever branch ran, so the array has one entry per
                // element of additional_field, in the same order.
                fieldObject.put("fix_field_type", "" + fields.fixed_field_type)
                fieldObject.put("currecy_flag", fields.currency_flag)
                fieldObject.put("currency_type", "")
                array.put(fieldObject)

            }
            jsonObject.put("adtnl_fields", array)
        } catch (e: Exception) {

        }

        val progressDialog = MyCustomProgressDialog.ctor(this@MyProfile)

        val retrofit = Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create()).build()

        val api = retrofit.create(ListingService::class.java)
        // The whole body is passed as one string together with the client key and the selected
        // store id.
        val call = api.updateUserDetails(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, jsonObject.toString())

        LogsUtils.makeLogE("customer_details", jsonObject.toString())
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                LogsUtils.makeLogE("Response", "" + response.body())
                // The screen closes only when the HTTP call succeeds and status reads "true";
                // org.json's getString turns a boolean true into "true", so both forms match. Any
                // other answer leaves the screen open with no message.
                if (response.isSuccessful) {

                    val result = JSONObject(response.body().toString())
                    if (result.getString("status") == "true") {
                        LogsUtils.showToast(context, result.getString("message"))
                        finish()
                    }

                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                runOnUiThread {
                    progressDialog.dismiss()
                }


            }
        })
    }

    /**
     * Opens a date picker set to today's date. The picked date is written to txt_date as a
     * two-digit day, a short month name in the default locale and a four-digit year, joined by
     * hyphens.
     */
    fun dateDialog(v: View) {
        val calendar = Calendar.getInstance()
        val mYear = calendar.get(Calendar.YEAR)
        val mMonth = calendar.get(Calendar.MONTH)
        val mDay = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
            // show the picked date in this text view
            val calendar = Calendar.getInstance()
            // monthOfYear from the picker is zero-based, as Calendar.set expects, so it is passed
            // on unchanged.
            calendar.set(year, monthOfYear, dayOfMonth)
            val dateFormat = SimpleDateFormat("dd-MMM-yyyy")
            val date = dateFormat.format(calendar.time)
            (findViewById<View>(R.id.txt_date) as TextView).text = date
        }, mYear, mMonth, mDay)
        datePickerDialog.show()
    }
}
