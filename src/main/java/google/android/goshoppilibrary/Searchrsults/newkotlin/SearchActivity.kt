/*
 * Runs a keyword product search for the selected store and shows the results in a one-column list
 * that the user can favourite, add to the cart and change quantities on. Each edit of the search
 * box schedules a delayed runnable that sets page_number to 1 and calls getProducts. Scrolling
 * near the end calls getProducts again for the next page. getProducts posts the request, parses
 * the reply into ProductData items, merges cart and favourite state from ApplicationHolder into
 * them, and then advances or resets the paging state. The item callbacks keep each product's
 * observable fields, the shared ApplicationHolder lists and the local database through dao in
 * step, so init must run before any of them.
 */
package google.android.goshoppilibrary.Searchrsults.newkotlin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.rendarex.kiranakingrider.rest.model.ResponseData
import google.android.goshoppilibrary.LocalDB.AppDB
import google.android.goshoppilibrary.LocalDB.AppDao
import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.categorylandingpage.neww.ProductDetailview
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductModel
import google.android.goshoppilibrary.databinding.ActivitySearchBinding
import google.android.goshoppilibrary.restapi.ListingService
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.util.AppColors
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.lang.reflect.Type

/**
 * Acts as its own item callback target: init passes this as both interfaces to
 * SearchRecyclerViewAdapter, so the adapter's clicks land in the overrides below.
 */
@SuppressLint("ValidFragment")
class SearchActivity : SuperCompatActivity(),View.OnClickListener,
    ProductViewInterface,RecyclerViewInterface {


    private val TAG= SearchActivity::class.java.simpleName
    private var removeButtonDrawable: GradientDrawable?=null;
    private var cart_update_ll_bg: GradientDrawable?=null;
    /**
     * Page to request next. The value 1 means a fresh search, which clears the list. Scroll paging
     * runs only while it is above 1, so resetting it to 1 after a response stops further pages.
     */
    var page_number = 1
    private var addButtonDrawable: GradientDrawable? = null
    var storesProductRetro: Retrofit? = null
    var array_product: ArrayList<ProductData> = ArrayList()
    lateinit var mySearchRecyclerViewAdapter: SearchRecyclerViewAdapter
    var storeProdListService: ListingService? = null
    /**
     * True while a scroll-triggered page is in flight, or after a reply shows there is nothing
     * more to fetch; either way it blocks the scroll listener from starting another request.
     */
    private var loading: Boolean = false
    /**
     * These three flags are read from resources in init and copied onto every product that
     * getProducts adds.
     */
    internal var isAddButtonEnabled = false
    internal var isDetailEnabled = false
    internal var isVariationsEnabled = true

    override fun onClick(v: View?) {
        TODO("not implemented")
    }

    lateinit var dao : AppDao

    /**
     * Toggles the favourite state: a favouriteitem of anything other than 1 becomes 1, and 1
     * becomes 0.
     */
    override fun onAdededtoFavorite(position: Int, data: Any) {
        var products_detail : ProductData = data as ProductData
        if (products_detail.favouriteitem!=1)
        {
            products_detail.favouriteitem=1
            // Favouriting stores the product with dao.insertToCart and also appends it to the
            // shared favourites list.
            dao.insertToCart(products_detail)
            ApplicationHolder.arraylist_favitems.add(data)
        }else{
            products_detail.favouriteitem=0
            dao.deleteItemFromFav(products_detail.store_product_id)
            // A favourite that came from the server may have no entry in arraylist_favitems, so
            // only the matches found are removed.
            var product_data = ApplicationHolder.arraylist_favitems.filter { it.store_product_id==products_detail.store_product_id }

            ApplicationHolder.arraylist_favitems.removeAll(product_data);
        }
        // The plain field and its observable copy are set separately, and only the observable one
        // updates the bound view.
        products_detail.favouriteitem_mutable.set(products_detail.favouriteitem)

    }

    /**
     * First add of a product: its variant quantity starts at 1, and the product joins the shared
     * cart list, the published cart, the cart count and the database.
     */
    override fun onAddedtoCart(position: Int, data: Any) {
        var products_detail : ProductData = data as ProductData
        products_detail.product_variant!!.quantity=1
        products_detail.getProductCount().set(products_detail.product_variant!!.quantity)
        products_detail.getProductPrice().set(products_detail.getProductPrice().get())

        var array_products = ApplicationHolder.arraylist_cart_products
        array_products.add(data)
        // Publishing the list and then its size lets anything bound to cart_products or
        // productccount refresh.
        ApplicationHolder.cart_products.set(array_products)
        ApplicationHolder.productccount.set(ApplicationHolder.arraylist_cart_products.size)
        var uniqueId = products_detail.getUniqueId()
        dao.insertToCart(products_detail)
    }

    /**
     * The displayed count is copied into the variant first, so the increment starts from what the
     * user sees. For example, a count of 2 becomes a quantity of 3, which is shown and then saved
     * with updateCart under the product's unique id.
     */
    override fun onAddedcountPlus(position: Int, data: Any) {
        var products_detail : ProductData = data as ProductData
        products_detail.product_variant!!.quantity = products_detail.getProductCount().get()!!

        products_detail.product_variant!!.quantity = products_detail.product_variant!!.quantity+1
        products_detail.getProductCount().set(products_detail.product_variant!!.quantity)
        dao.updateCart(products_detail.product_variant!!,products_detail.getUniqueId())
    }

    /**
     * Same read-then-change step as onAddedcountPlus, but it goes down by one. Reaching 0 removes
     * the product instead of updating it.
     */
    override fun onAddedcountMinus(position: Int, data: Any) {
        var products_detail : ProductData = data as ProductData
        products_detail.product_variant!!.quantity = products_detail.getProductCount().get()!!


        products_detail.product_variant!!.quantity = products_detail.product_variant!!.quantity-1
        products_detail.getProductCount().set(products_detail.product_variant!!.quantity)
        // For example, a count of 1 goes to 0, so the row is deleted from the database and from
        // the shared cart list, and the cart count is republished.
        if (products_detail.product_variant!!.quantity==0){
            dao.deleteItemFromCart(products_detail.getUniqueId())
            // Assumes the product is already in arraylist_cart_products, as onAddedtoCart puts it
            // there. With no match, get(0) throws.
            var product_data = ApplicationHolder.arraylist_cart_products.filter { it.getUniqueId()==products_detail.getUniqueId() }

            // The item's index, from indexOf, is removed with removeAt.
            ApplicationHolder.arraylist_cart_products.removeAt(ApplicationHolder.arraylist_cart_products.indexOf(product_data.get(0)));
            ApplicationHolder.productccount.set(ApplicationHolder.arraylist_cart_products.size)
        }else{
            dao.updateCart(products_detail.product_variant!!,products_detail.getUniqueId())
        }
    }

    /**
     * Passes the tapped product to Packselect_size_dialog on the context cast to
     * SuperCompatActivity.
     */
    override fun onProductVariantclick(position: Int, data: Any) {
        val products_detail = data as ProductData
        (context as SuperCompatActivity).Packselect_size_dialog(products_detail)
    }

    /**
     * Opens the detail screen only for ProductData items whose isDetailEnabled flag, copied from
     * resources in getProducts, is true.
     */
    override fun onItemClicked(position: Int, data: Any) {
    if (data is ProductData)
    {
        val products_detail = data
        if (products_detail.isDetailEnabled) {
            // The product reaches ProductDetailview through ApplicationHolder.productData, because
            // the Intent carries no extras.
            ApplicationHolder.productData = products_detail
            startActivity(Intent(context, ProductDetailview::class.java))
        }
    }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var binding1: ActivitySearchBinding =
            DataBindingUtil.setContentView<ActivitySearchBinding>(this, R.layout.activity_search)

        // The animation is loaded from the assets path json/cart.json.
        val lottie = findViewById<LottieAnimationView>(R.id.av_from_code)
        lottie.setAnimation("json/cart.json")
            findViewById<ImageView>(R.id.back).setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View) {
                    onBackPressed()
                }

            })

        // init must follow setContentView, because it looks up views from this layout and sets up
        // dao and the adapter that the callbacks use.
        init()
    }

    override fun onResume() {
        super.onResume()


    }


    /**
     * Init Layout
     */
    @SuppressLint("WrongConstant")
    private fun init() {
        // Sets up the header colour, the keyboard, the network service, the database, the list and
        // the listeners for typing and scrolling.
        findViewById<RelativeLayout>(R.id.headerLayout).setBackgroundColor(Color.parseColor(AppColors.pageHeader))

        // Focusing the search box and asking for a visible soft input opens the keyboard as soon
        // as the screen appears.
        findViewById<EditText>(R.id.search_edit).requestFocus()
     window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // This Retrofit instance uses a Jackson converter. getProducts builds its own instance
        // with a Gson converter for each request.
        storesProductRetro = Retrofit.Builder()
            .baseUrl(
                "https://www.shop.example/"
            )
            .addConverterFactory(JacksonConverterFactory.create())
            .build()
        storeProdListService = storesProductRetro!!.create(ListingService::class.java)
        dao=  AppDB.getInstance(context)!!.appDao()

        // The adapter keeps this exact list instance. getProducts only clears and adds to
        // array_product, so notifyDataSetChanged shows its changes.
        array_product = ArrayList<ProductData>()
        mySearchRecyclerViewAdapter = SearchRecyclerViewAdapter(context, array_product,this,this)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            // A GridLayoutManager with one span is a subclass of LinearLayoutManager, so the cast
            // in the scroll listener below succeeds.
            layoutManager = GridLayoutManager(context, 1)
            adapter = mySearchRecyclerViewAdapter
            setHasFixedSize(true)
        }
        isDetailEnabled = resources.getBoolean(R.bool.isDetailProductEnabled)
        isAddButtonEnabled = resources.getBoolean(R.bool.addButtonEnabled)
        isVariationsEnabled = resources.getBoolean(R.bool.showVariations)
        // The three drawables are built once, and the same instances are shared by every product
        // row.
        addButtonDrawable = GradientDrawable()
        addButtonDrawable!!.setColor(Color.parseColor(AppColors.addButton))
        addButtonDrawable!!.cornerRadius = resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()
        removeButtonDrawable = GradientDrawable()
        removeButtonDrawable!!.setColor(Color.parseColor(AppColors.removeButton))
        removeButtonDrawable!!.cornerRadius = resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()
        cart_update_ll_bg = GradientDrawable()
        cart_update_ll_bg!!.setColor(Color.parseColor(AppColors.addButton))
        cart_update_ll_bg!!.cornerRadius = resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()
        // The handler starts as non-null, so each edit takes the else branch: it cancels the
        // runnable posted through the current handler, then posts it again through a new one.
        // Typing "a" and then "b" 200 ms later gives a single search, about 700 ms after the first
        // key.
        var handler: Handler? = Handler()
        // Resetting page_number to 1 makes the reply replace the list rather than add to it. The
        // keyword is read when the runnable runs, not when the edit happened.
        val runnable = Runnable {
            page_number = 1
            findViewById<EditText>(R.id.search_edit).apply {
                getProducts(findViewById<EditText>(R.id.search_edit).text.toString())
            }


        }


        // Restart the search 500 ms after the last edit
        findViewById<EditText>(R.id.search_edit).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                if (handler == null) {
                    handler = Handler()
                    handler!!.postDelayed(runnable, 500)
                } else {
                    handler!!.removeCallbacks(runnable)
                    handler = Handler()
                    handler!!.postDelayed(runnable, 500)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                               before: Int, count: Int) {
            }

        })

        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager? =
                    recyclerView?.layoutManager as LinearLayoutManager?

                // Load the next page when the end of the list comes into view
                if (!loading) {
                    // For example, with 20 items and the last visible position at 18, 20 <= 18 + 2
                    // holds and the next page loads. The page_number check skips this until a
                    // first page has advanced the page.
                    if (layoutManager!!.itemCount <= (layoutManager.findLastVisibleItemPosition() + 2)
                        && page_number!=1
                    ) {
                        // Set before the call, so further scroll events do nothing until the reply
                        // or failure clears it.
                        loading = true

                        getProducts(findViewById<EditText>(R.id.search_edit).text.toString())
                    }
                }
                try {

                   currentFocus
                }catch (e: Exception){

                }


            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }


        })

    }
    /**
     * Shows or hides the small spinner used for pages after the first.
     */
    fun animateLoadmore(show:Boolean)
    {
        if (show){
            findViewById<ProgressBar>(R.id.progress_loadmore).visibility=View.VISIBLE
        }else{
            findViewById<ProgressBar>(R.id.progress_loadmore).visibility=View.GONE
        }
    }
    /**
     * Requests page_number of the results for key_word and applies the reply to array_product, the
     * empty-state message and the paging fields. Both the debounced runnable and the scroll
     * listener call it.
     */
    fun getProducts(key_word: String) {

        // Hides the keyboard from whichever view has focus. Any error here is ignored so that the
        // search still runs.
        try {
            val view: View? = this.getCurrentFocus()
            if (view != null) {
                val imm: InputMethodManager? =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }

        }catch (e: Exception){

        }
        findViewById<LinearLayout>(R.id.linlay_noitems).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress_search).visibility=View.VISIBLE
        val retrofit = Retrofit.Builder()
            .baseUrl(
                "https://www.shop.example/"
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // The first page shows the shimmer placeholder, while later pages show only the load-more
        // spinner.
        if (page_number==1){
            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility=View.VISIBLE
            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmerAnimation()
        }else{
            animateLoadmore(true)
        }
        val search: ListingService = retrofit.create(ListingService::class.java)
        // The page is sent as text together with the client key and the selected store id from
        // ApplicationHolder.
        search.searchProducts(
            ApplicationHolder.client_key,

            ApplicationHolder.selectedStoreId,
            key_word,
            page_number.toString()
        ).enqueue(object : Callback<ResponseData> {
            override fun onResponse(
                call: Call<ResponseData>,
                response: Response<ResponseData>
            ) {
                // A reply for a keyword that has since changed is dropped; the newer search's
                // reply sets the list and the page.
                if (key_word != findViewById<EditText>(R.id.search_edit).text.toString()) return
                // Only a successful response changes the list and the paging state. Otherwise only
                // the spinners and the shimmer are hidden.
                findViewById<ProgressBar>(R.id.progress_search).visibility=View.GONE

                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility=View.GONE
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmerAnimation()

                if (response.isSuccessful)
                {
                    val product_data = response.body()!!
                    // A 501 code ends paging (page_number goes back to 1 below) and hides the
                    // load-more spinner, but the body is still parsed below.
                    if (product_data.code == 501) {

                        loading = true
                        animateLoadmore(false)
                    }
                    // Gson fills only the fields of the model classes marked with @Expose when it
                    // reads product_data.data into a ProductModel.
                    val builder = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                    val listType: Type = object : TypeToken<ProductModel>() {

                    }.type
                    if (product_data.data!=null) {
                        val productModel = builder.fromJson(product_data.data, listType) as ProductModel


                        if (page_number==1)
                        {
                            array_product.clear()
                        }
                        // A page with no products marks the end of the results, while a non-empty
                        // page clears loading even after a 501 set it above. This leaves loading
                        // true only when data is null or the page is empty.
                        if (productModel.products.size == 0) {
                            loading = true
                        } else {
                            loading = false
                        }
                        // Each product gets the screen's feature flags and the shared drawables
                        // before it is added to the list.
                        for (products_detail in productModel.products) {
                            products_detail.isAddButtonEnabled = isAddButtonEnabled
                            products_detail.isDetailEnabled = isDetailEnabled
                            products_detail.isVariationsEnabled =isVariationsEnabled
                            products_detail.addButtonDrawable=addButtonDrawable
                            products_detail.removeButtonDrawable=removeButtonDrawable
                            products_detail.cart_update_ll_bg=cart_update_ll_bg
                            // Ids are compared as text. Each cart entry for the same store product
                            // applies its variant in turn, so a reloaded product shows what is
                            // already in the cart. This assumes cart_products has been set.
                            var cart_products_list =ApplicationHolder.cart_products.get()!!.filter { it.store_product_id==products_detail.store_product_id.toString() }
                            for (cart:ProductData in cart_products_list){
                                LogsUtils.makeLogE(TAG,"array_model1 ${cart.product_name} ${cart.product_variant!!.store_range_id}")
                                products_detail.changeProductVariant(cart.product_variant!!)
                            }
                            // A product with no matching favourite makes get(0) throw. The empty
                            // catch then leaves the favourite fields as they were parsed.
                            try {
                                var product_data = ApplicationHolder.arraylist_favitems.filter { it.store_product_id==products_detail.store_product_id.toString() }

                                products_detail.favouriteitem= product_data.get(0).favouriteitem
                                products_detail.favouriteitem_mutable.set(product_data.get(0).favouriteitem)
                            }catch (e: Exception){

                            }
                            array_product.add(products_detail)
                        }
                    }else if (page_number==1){
                        array_product.clear()
                    }

                    // The keyword is HTML-escaped before it goes into the markup, so characters
                    // such as < in the search are shown as typed.
                    if (page_number == 1 && array_product.size == 0) {
                        findViewById<LinearLayout>(R.id.linlay_noitems).visibility = View.VISIBLE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            findViewById<TextView>(R.id.txt_noitems).text = Html.fromHtml("Your search <b><big>'" + TextUtils.htmlEncode(key_word) + "'</big></b> did not match any products.")
                        } else {
                            findViewById<TextView>(R.id.txt_noitems).text = Html.fromHtml("Your search <b><big>'" + TextUtils.htmlEncode(key_word) + "'</big></b> did not match any products.")
                        }
                    }else{
                        findViewById<LinearLayout>(R.id.linlay_noitems).visibility = View.GONE
                        animateLoadmore(false)

                    }

                    // For example, a first page of 20 products leaves loading false, so
                    // page_number becomes 2 and scrolling can load more. An empty third page sets
                    // loading true and puts page_number back to 1, which stops scroll paging until
                    // the next edit.
                    if (!loading) page_number++ else page_number = 1


                    // The whole list is refreshed, because a first page replaces every row.
                    mySearchRecyclerViewAdapter.notifyDataSetChanged()


                }
            }

            override fun onFailure(
                call: Call<ResponseData>,
                t: Throwable
            ) {
                LogsUtils.makeLogE(TAG,"onFailure " + t!!.message)
                // A failed first page leaves page_number at 1, which the scroll listener ignores,
                // so only a new edit tries again.
                if (key_word != findViewById<EditText>(R.id.search_edit).text.toString()) return
                // The spinners go and loading is cleared, so scrolling can ask for the page again.
                findViewById<ProgressBar>(R.id.progress_search).visibility=View.GONE
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility=View.GONE
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmerAnimation()
                animateLoadmore(false)
                loading = false
            }
        })
    }
}
