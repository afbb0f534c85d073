/*
 * Shows a store's category landing screen: a banner image, plus the categories fetched from a web
 * service shown either as a three-column grid or as a row of buttons, depending on the
 * landing_screen_type integer resource. onViewCreated takes the banner back from the arguments and
 * calls init. init starts the network request, and its callback fills list_CategoryModel and then
 * builds the grid adapter or the buttons. Tapping a category through onItemClicked,
 * onCategorySelected or a button stores the Category in ApplicationHolder.selectedCategory before
 * CategoryProductScreen is started. onResume reloads the cart and favourite lists in
 * ApplicationHolder from the local database.
 */
package google.android.goshoppilibrary.categorylandingpage.neww

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rendarex.kiranakingrider.rest.model.ResponseData
import com.squareup.picasso.Picasso

import google.android.goshoppilibrary.LocalDB.AppDB
import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.Searchrsults.newkotlin.SearchActivity
import google.android.goshoppilibrary.cart.MyCart
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.model.Category
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData
import google.android.goshoppilibrary.databinding.FragmentCategoryBinding
import google.android.goshoppilibrary.restapi.ListingService
import google.android.goshoppilibrary.storeproperties.ShopByCategoryAdapter
import google.android.goshoppilibrary.util.AppColors
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_category.*
import kotlinx.android.synthetic.main.cart_display_inflator.*

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@SuppressLint("ValidFragment")
class CategoryFragment
    /**
     * The banner is a mutable property because onViewCreated overwrites it with the copy kept in
     * the arguments.
     */
    @SuppressLint("ValidFragment")
    constructor(internal var bannerUrl: String) : Fragment(),
    View.OnClickListener, ShopByCategoryAdapter.ItemClickListener, RecyclerViewInterface {
    // The system re-creates a fragment through its no-argument constructor and then hands back
    // the arguments, from which onViewCreated takes the banner again.
    constructor() : this("")

    // Both constructors run this, and the no-argument one stores an empty string. Setting
    // arguments after the fragment's state has been saved throws, so this must happen at
    // construction time.
    init {
        arguments = Bundle().apply { putString("bannerUrl", bannerUrl) }
    }

    var categoryAdapter: CategoryRecyclerViewAdapter? = null

    private val TAG:String = CategoryFragment::class.java.simpleName
    // Filled only by the category response. The button tags and onCategorySelected index into it
    // by position, so its order must stay the same between building the buttons and a tap.
    var list_CategoryModel: ArrayList<Category> = ArrayList<Category>()

    // Only Category payloads do anything. If the fragment is detached, activity!! throws, and that
    // exception is caught and logged like any failure to start the screen.
    override fun onItemClicked(position: Int, data: Any) {
        if (data is Category) {
            try {
                ApplicationHolder.selectedCategory = data
                val intent = Intent(activity, CategoryProductScreen::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
                // Passing zero for both animation resources turns off the transition, in line with
                // the no-animation flag on the intent.
                activity!!.overridePendingTransition(0, 0)
            } catch (ex: java.lang.Exception) {
                LogsUtils.makeLogE(TAG, "Exception>>" + ex)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is used only to inflate the layout; later code reaches the views through the
        // synthetic imports.
        var binding:FragmentCategoryBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_category,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws only if the key is absent. Both constructors store a non-null string, the
        // no-argument one an empty string.
        bannerUrl = requireArguments().getString("bannerUrl")!!
        init();
    }

    override fun onResume() {
        super.onResume()
        fetchCartData()
    }

    // The request is started first, but its reply arrives asynchronously, so the visibility set
    // below is already in place when the callback fills either view.
    private fun init() {
        getCategories()
        Picasso.get().load(Uri.parse(bannerUrl)).into(viewBG)
        // Type 2 shows the button row in shoeLayout, and any other value shows the grid. The
        // response callback repeats this test, so the two branches must be kept in step.
        if (resources.getInteger(R.integer.landing_screen_type) != 2) {
            category_listview.setVisibility(View.VISIBLE)
            shoeLayout.setVisibility(View.GONE)
        } else {
            category_listview.setVisibility(View.GONE)
            shoeLayout.setVisibility(View.VISIBLE)
        }
    }

    // Rebuilds the cart and favourite lists held in ApplicationHolder from the local database each
    // time the fragment resumes, so changes made on other screens appear on return.
    private fun fetchCartData() {
        ApplicationHolder.arraylist_cart_products.clear()
        val cartDb: AppDB = AppDB.getInstance(requireContext())!!
        for (task: ProductData in cartDb.appDao().getAllCartItems()) {
            ApplicationHolder.arraylist_cart_products.add(task)
        }
        // The count comes from the first read; for example, four cart rows in the database set it
        // to 4.
        ApplicationHolder.productccount.set(ApplicationHolder.arraylist_cart_products.size)
        ApplicationHolder.cart_products.set(ApplicationHolder.arraylist_cart_products)
        ApplicationHolder.arraylist_cart_products.clear()

        val cartDb2: AppDB = AppDB.getInstance(requireContext())!!
        for (task: ProductData in cartDb2.appDao().getAllCartItems()) {
            ApplicationHolder.arraylist_cart_products.add(task)
        }

        // Favourites are replaced in full rather than merged, so an empty table leaves the list
        // empty.
        ApplicationHolder.arraylist_favitems.clear()
        val favDB: AppDB = AppDB.getInstance(requireContext())!!
        val favItems: List<ProductData> = favDB.appDao().getAllFavItems()
        ApplicationHolder.arraylist_favitems.addAll(favItems)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search -> {
                val searchIntent = Intent(getContext(), SearchActivity::class.java)
                searchIntent.putExtra("class_name", javaClass.simpleName)
                startActivity(searchIntent)
            }
            R.id.carticon -> {
                var intent = Intent(context, MyCart::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)


                startActivity(intent)
                activity!!.overridePendingTransition(0, 0)
            }
            R.id.back -> activity!!.onBackPressed()
            else -> {
                // category buttons carry their list index as tag
                val category = v.tag as Int
                onCategorySelected(category)
            }
        }
    }

    // A position outside the list throws inside the try and is only logged, so no screen opens.
    override fun onCategorySelected(position: Int) {
        try {
            ApplicationHolder.selectedCategory = list_CategoryModel.get(position)
            val intent = Intent(activity, CategoryProductScreen::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            activity!!.overridePendingTransition(0, 0)
        } catch (ex: java.lang.Exception) {
            LogsUtils.makeLogE(TAG, "Exception>>" + ex)
        }
    }

    // The badge is shown only when the selected store has an entry in cartCountHash. The amount is
    // read from cartAmountHash with the same key, and a missing entry there is shown as the text
    // "null".
    fun initCart() {
        if (ApplicationHolder.cartCountHash.containsKey(ApplicationHolder.selectedStoreId)) {
            cart_count_layout.setVisibility(View.VISIBLE)
            cart_amt_tv.setText(
                ApplicationHolder.cartAmountHash.get(
                    ApplicationHolder.selectedStoreId
                ).toString()
            )
            cart_count_tv.setText(
                ApplicationHolder.cartCountHash.get(
                    ApplicationHolder.selectedStoreId
                ).toString()
            )
        } else {
            cart_count_layout.setVisibility(View.GONE)
        }
        setCartBg()
    }

    fun setCartBg() {
        // A malformed colour string makes parseColor throw, and the empty catch then leaves the
        // icon's background unchanged.
        try {
            val shape = GradientDrawable()
            shape.setColor(Color.parseColor(AppColors.cartBG))
            val radius: Int = getResources().getDimensionPixelSize(R.dimen.cart_amount_width)
            // A radius of half the cart_amount_width dimension, for example 24 px for 48 px, fully
            // rounds the ends of a shape whose height equals that width.
            shape.setCornerRadius((radius / 2).toFloat())
            // setBackground exists from API 16, and older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                carticon.setBackground(shape)
            } else {
                carticon.setBackgroundDrawable(shape)
            }
        } catch (exception: java.lang.Exception) {
        }
    }

    fun getCategories() {

        // The connect and read phases may each wait 60 seconds before onFailure runs.
        val clientbuilder: OkHttpClient.Builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)

        // A new client and Retrofit instance are built on every call, and init makes that call
        // each time the view is created.
        val webservice: ListingService = Retrofit.Builder()
            .baseUrl("https://www.shop-api.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(clientbuilder.build())
            .build()
            .create(ListingService::class.java)

        // The client key and the selected store id are read when the call is made, so the store
        // must be chosen before this fragment's view is created.
        val responseCall: Call<ResponseData> =
            webservice.getCategory(
                ApplicationHolder.client_key,
                ApplicationHolder.selectedStoreId
            )
        // enqueue runs the request off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread.
        responseCall.enqueue(object : Callback<ResponseData> {
            override fun onResponse(call: Call<ResponseData>, response: Response<ResponseData>) {
                // A reply that comes after the screen has gone has no views to fill.
                if (view == null) return
                // The spinner is hidden for any reply, successful or not, before the body is
                // checked.
                progressBar.setVisibility(View.GONE)
                progressBar.clearAnimation()
                if (response.isSuccessful()) {
                    buttonsLayout.removeAllViews()
                    val data: ResponseData? = response.body()
                    // The payload is parsed into a fresh list, and the !! throws if parsing yields
                    // null, as when there is no payload.
                    list_CategoryModel = Gson().fromJson(
                        data?.data,
                        object : TypeToken<ArrayList<Category>>() {}.type
                    )!!
                    // The list has already been replaced even when status is false, but views are
                    // built only when it is true.
                    if (data!!.status) {
                        // The callback already runs on the main thread, so the block runs at once.
                        activity!!.runOnUiThread(Runnable {
                            if (resources.getInteger(R.integer.landing_screen_type) == 2) {
                                shoeLayout.setVisibility(View.VISIBLE)
                                var category_index:Int = 0

                                for (category in list_CategoryModel) {
                                    val button = Button(context)
                                    val params = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    // The tag is the button's index in list_CategoryModel, and
                                    // onClick reads it back to find the category.
                                    button.setTag(category_index)
                                    button.text = category.category_name
                                    button.isAllCaps = false
                                    button.setTextColor(Color.parseColor(AppColors.pageHeader))
                                    button.setBackgroundResource(R.drawable.shadow_white_bg)
                                    button.layoutParams = params
                                    // Buttons made in code have no id, so onClick sends all of
                                    // them to its tag branch.
                                    button.setOnClickListener(this@CategoryFragment)
                                    buttonsLayout.addView(button)
                                    category_index++
                                }
                            } else {


                                // The adapter gets the fragment as its callback, and the grid
                                // shows three categories per row.
                                categoryAdapter = CategoryRecyclerViewAdapter(activity as Context, list_CategoryModel, this@CategoryFragment)
                                val categoryGridManager = GridLayoutManager(activity, 3)
                                category_listview.setLayoutManager(categoryGridManager)

                                category_listview.setAdapter(categoryAdapter)
                            }
                        });
                    }


                }
            }

            override fun onFailure(call: Call<ResponseData>, t: Throwable) {
                // The throwable's message can be null, so its string form is logged instead.
                Log.e("OnFailure", t.message ?: t.toString())
                if (view == null) return
                progressBar.setVisibility(View.GONE)
                progressBar.clearAnimation()
            }
        })
    }


}
