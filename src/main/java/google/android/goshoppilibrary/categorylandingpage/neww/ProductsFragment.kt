/*
 * Shows the products of one category and sub-category in a two-column grid. It fetches them page
 * by page through a Retrofit service and merges them with the cart and favourites held in
 * ApplicationHolder. onViewCreated reads the ids back from the arguments and calls init, which
 * builds the adapter and the shared button drawables, adds a scroll listener that asks for the
 * next page near the end, listens to the cart observable, and requests the first page. Each
 * response flags and styles every product, applies matching cart variants and favourite state,
 * appends the products and then advances or resets page_number. Adapter callbacks change cart and
 * favourite state both in the local database and in ApplicationHolder.
 */
package google.android.goshoppilibrary.categorylandingpage.neww

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.rendarex.kiranakingrider.rest.model.ResponseData

import google.android.goshoppilibrary.LocalDB.AppDB
import google.android.goshoppilibrary.LocalDB.AppDao
import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductModel
import google.android.goshoppilibrary.categorylandingpage.neww.model.SubCategory
import google.android.goshoppilibrary.restapi.ListingService
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.util.AppColors
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils

import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@SuppressLint("ValidFragment")
class ProductsFragment @SuppressLint("ValidFragment") constructor(var category_id: String, var subCategory: SubCategory) : Fragment(), View.OnClickListener, RecyclerViewInterface, ProductViewInterface {
    // The system re-creates a fragment through its no-argument constructor and then hands back
    // the arguments, from which onViewCreated takes the category and sub-category again.
    constructor() : this("", SubCategory("", "", ""))

    /**
     * Runs for both constructors, so the fragment always carries an arguments bundle with both
     * keys that onViewCreated can read.
     */
    init {
        arguments = Bundle().apply { putString("category_id", category_id); putSerializable("subCategory", subCategory) }
    }

    /**
     * Number of the next page to request. The value 1 also stops paging, because the scroll
     * listener only fetches when it is not 1. Example: pages 1 and 2 each return products, so it
     * becomes 3; page 3 comes back empty, so it drops to 1 and scrolling no longer loads.
     */
    var page_number: Int = 1
    /**
     * init assigns a fresh list and hands it to the adapter; each response appends to this same
     * list before notifyDataSetChanged.
     */
    var array_product: java.util.ArrayList<ProductData> = java.util.ArrayList()
    private val TAG = ProductsFragment::class.java.simpleName
    lateinit var dao: AppDao
    /**
     * These three defaults are replaced in init from boolean resources and then copied onto every
     * product that is loaded.
     */
    internal var isVariationsEnabled = true
    internal var isAddButtonEnabled = false
    internal var isDetailEnabled = false
    lateinit var myProductsRecyclerViewAdapter: ProductsRecyclerViewAdapter
    /**
     * The three drawables are built once in init and the same instances are shared by every
     * product.
     */
    private var addButtonDrawable: GradientDrawable? = null
    private var removeButtonDrawable: GradientDrawable? = null
    private var cart_update_ll_bg: GradientDrawable? = null
    /**
     * True while a load-more request is in flight. It stays true after an empty page, which keeps
     * scrolling from asking again.
     */
    private var loading: Boolean = false
    /**
     * Kept so onDestroyView can unregister the listener from the application-wide cart observable.
     */
    private var cartCallback: Observable.OnPropertyChangedCallback? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_productlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the key is missing. The init block always puts it in the bundle.
        category_id = requireArguments().getString("category_id")!!
        subCategory = requireArguments().getSerializable("subCategory") as SubCategory
        init()
    }

    override fun onDestroyView() {
        // The cart observable lives in ApplicationHolder beyond this view, so the listener added
        // in init is removed here to stop cart changes reaching a fragment whose view is gone.
        cartCallback?.let { ApplicationHolder.cart_products.removeOnPropertyChangedCallback(it) }
        cartCallback = null
        super.onDestroyView()
    }

    @SuppressLint("WrongConstant")
    private fun init() {
        // The !! throws if AppDB.getInstance returns null.
        dao = AppDB.getInstance(requireContext())!!.appDao()
        array_product = java.util.ArrayList()
        myProductsRecyclerViewAdapter = ProductsRecyclerViewAdapter(requireContext(), array_product, this, this)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // GridLayoutManager extends LinearLayoutManager, so the cast in the scroll listener
        // succeeds and findLastVisibleItemPosition works.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.adapter = myProductsRecyclerViewAdapter
        recyclerView.setHasFixedSize(true)
        // These must be read before the first getProducts call, because each response copies them
        // onto its products.
        isDetailEnabled = resources.getBoolean(R.bool.isDetailProductEnabled)
        isAddButtonEnabled = resources.getBoolean(R.bool.addButtonEnabled)
        isVariationsEnabled = resources.getBoolean(R.bool.showVariations)
        addButtonDrawable = GradientDrawable()
        addButtonDrawable!!.setColor(Color.parseColor(AppColors.addButton))
        addButtonDrawable!!.cornerRadius = resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()

        removeButtonDrawable = GradientDrawable()
        removeButtonDrawable!!.setColor(Color.parseColor(AppColors.removeButton))
        removeButtonDrawable!!.cornerRadius = resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()

        cart_update_ll_bg = GradientDrawable()
        cart_update_ll_bg!!.setColor(Color.parseColor(AppColors.addButton))
        cart_update_ll_bg!!.cornerRadius = resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The listener fires on every scroll step, so the loading flag is what limits it
                // to one request at a time.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (!loading) {
                    // Loads when at most two items remain past the last visible one. Example: with
                    // 20 items, a last visible position of 18 gives 20 <= 20, so it loads; a
                    // position of 16 gives 20 <= 18, so it does not.
                    if (layoutManager!!.itemCount <= layoutManager.findLastVisibleItemPosition() + 2) { //reloading scroll threshold condition
                        // Page 1 is only requested by init. After the end of the list resets
                        // page_number to 1, scrolling requests nothing more.
                        if (page_number != 1) { //fetch if only page_number exist
                            // Set before the request so further scroll events don't start a second
                            // one. Only a response with products, or a failed request, clears it again.
                            loading = true
                            LogsUtils.makeLogE(TAG, "Load more.....$page_number")
                            getProducts()
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        val callback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // ObservableField.set notifies with property id 0, so a replacement of the whole
                // cart list is ignored here. A nonzero id is read as a one-based index into the
                // cart list, so id 3 selects the cart entry at index 2.
                if (propertyId != 0) {
                    try {


                        val product=  ApplicationHolder.cart_products.get()!![propertyId-1]
                        // If no product on screen has the same unique id, [0] throws, and the
                        // catch below logs it and leaves the grid unchanged.
                        val matchedProduct = array_product.filter {
                            it.getUniqueId() == "${product.getUniqueId()}"
                        }[0]
                        // The variant is applied only when the cart entry has one.
                        product.product_variant?.let { matchedProduct.changeProductVariant(it) }
                    }catch (e:Exception)
                    {
                        LogsUtils.makeLogE("Exception onPropertyChanged", e.message);
                    }
                }
            }
        }
        ApplicationHolder.cart_products.addOnPropertyChangedCallback(callback)
        cartCallback = callback
        getProducts()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
        }
    }

    fun animateLoadmore(is_show: Boolean) {
        // Shows or hides the small load-more spinner when the layout contains it.
        if (requireView().findViewById<View>(R.id.progress_loadmore) != null)
            if (is_show) {
                requireView().findViewById<View>(R.id.progress_loadmore).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.progress_loadmore).visibility = View.GONE
            }
    }

    fun getProducts() {
        // The first page uses the full-screen progress bar and later pages use the load-more
        // spinner.
        if (page_number == 1) {
            requireView().findViewById<View>(R.id.progressBar_products).visibility = View.VISIBLE
        } else {
            animateLoadmore(true)
        }
        // A client with 60-second read and connect timeouts, and a Retrofit instance, are built
        // anew for each request.
        val okHttpClient = OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build()
        // Create Retrofit
        val retrofit = Retrofit.Builder()
                .baseUrl("https://www.shop-backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
        //Create Service
        val service = retrofit.create(ListingService::class.java)
        LogsUtils.makeLogE(TAG, "ApplicationHolder.selectedStoreId " + ApplicationHolder.selectedStoreId)
        LogsUtils.makeLogE(TAG, "category_idy " + category_id)
        LogsUtils.makeLogE(TAG, "subCategory.subcategory_id " + subCategory.subcategory_id)
        // Requests one page with the client key, selected store, category id, sub-category id and
        // the current page_number. The answer arrives asynchronously in one of the two callbacks
        // below.
        service.getProducts(ApplicationHolder.client_key, ApplicationHolder.selectedStoreId, category_id, subCategory.subcategory_id, page_number).enqueue(object : Callback<ResponseData?> {
            override fun onResponse(call: Call<ResponseData?>, response: Response<ResponseData?>) {
                // The main spinner is hidden on any response, including unsuccessful ones. The
                // load-more spinner is hidden on every response as well.
                val root = view ?: return
                // The return above skips all view work when the response arrives after the view
                // has been destroyed.
                if (root.findViewById<View>(R.id.progressBar_products) != null) {
                    root.findViewById<View>(R.id.progressBar_products).visibility = View.GONE
                }
                if (response.isSuccessful) {
                    animateLoadmore(false)
                    val data = response.body()
                    // The response wraps the product list as JSON in its data field. It is parsed
                    // into ProductModel, and only fields marked with @Expose are read.
                    val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                    val type: Type = object : TypeToken<ProductModel>() {}.type
                    val array_model: ProductModel = gson.fromJson(data?.data, type)
                    // An empty page sets loading to true so the scroll listener stops, and any
                    // products clear it.
                    loading = array_model.products.size == 0
                    for (product_data in array_model.products) {
                        product_data.isAddButtonEnabled = isAddButtonEnabled
                        product_data.isDetailEnabled = isDetailEnabled
                        product_data.isVariationsEnabled = isVariationsEnabled
                        product_data.addButtonDrawable = addButtonDrawable
                        product_data.removeButtonDrawable = removeButtonDrawable
                        product_data.cart_update_ll_bg = cart_update_ll_bg
                        // Every cart entry with the same store_product_id applies its variant in
                        // turn, so when there are several, the last one in the cart list is the
                        // one that shows.
                        val array_model1 = ApplicationHolder.cart_products.get()?.filter {
                            it.store_product_id == "${product_data.store_product_id}"
                        }
                        for (data1 in array_model1!!) {
                            LogsUtils.makeLogE(TAG, "array_model1 " + data1.product_name + " " + data1.product_variant!!.store_range_id)
                            product_data.changeProductVariant(data1.product_variant!!)
                        }
                        // Takes the favourite state from the first favourite entry with the same
                        // store_product_id. When there is none, get(0) throws and the empty catch
                        // leaves the parsed values as they are.
                        try {
                            product_data.favouriteitem = ApplicationHolder.arraylist_favitems.filter {
                                it.store_product_id == "${product_data.store_product_id}"
                            }.get(0).favouriteitem
                            product_data.favouriteitem_mutable.set(ApplicationHolder.arraylist_favitems.filter {
                                it.store_product_id == "${product_data.store_product_id}"
                            }.get(0).favouriteitem)
                        } catch (e: Exception) {
                        }
                        array_product.add(product_data)
                    }
                    // Example: page 2 returns 10 products, so page_number becomes 3; an empty page
                    // 3 sets it back to 1.
                    if (!loading) {
                        page_number++
                    } else {
                        page_number = 1
                    }
                    myProductsRecyclerViewAdapter.notifyDataSetChanged()
                    LogsUtils.makeLogE(TAG, "array_product " + array_model.products.size)
                } else {
                    // An unsuccessful response leaves page_number as it was, so the next scroll
                    // near the end asks for the same page again.
                    loading = false
                    animateLoadmore(false)
                }
            }

            override fun onFailure(call: Call<ResponseData?>, t: Throwable) {
                LogsUtils.makeLogE(TAG, "onFailure " + t.message)
                // The flag is cleared before the view check, so a retry can start even when the
                // view is gone.
                loading = false
                val root = view ?: return
                root.findViewById<View>(R.id.progressBar_products)?.visibility = View.GONE
                animateLoadmore(false)
            }
        })
    }

    /**
     * Toggles the favourite state, where 1 means favourite. Adding stores the product through the
     * dao and appends it to the shared favourites list. Removing deletes it by store_product_id
     * and drops the first list entry with that id; get(0) throws if the list has none.
     */
    override fun onAdededtoFavorite(adapterPosition: Int, viewmodel: Any) {
        viewmodel as ProductData;
        if (viewmodel.favouriteitem != 1) {
            viewmodel.favouriteitem = 1
            dao.insertToCart(viewmodel);
            ApplicationHolder.arraylist_favitems.add(viewmodel)
        } else {
            viewmodel.favouriteitem = 0
            dao.deleteItemFromFav(viewmodel.store_product_id)
            ApplicationHolder.arraylist_favitems.removeAt(ApplicationHolder.arraylist_favitems.indexOf(ApplicationHolder.arraylist_favitems.filter {
                it.store_product_id == viewmodel.store_product_id
            }.get(0)))
            LogsUtils.makeLogE(TAG, ">>" + ApplicationHolder.arraylist_favitems.size)
        }
        // Pushes the new value into the observable so that bound views update.
        viewmodel.favouriteitem_mutable.set(viewmodel.favouriteitem)


    }

    /**
     * Starts the product at quantity 1 and appends it to the shared cart list. It sets that list
     * on the cart observable again and updates the count before saving the product through the
     * dao.
     */
    override fun onAddedtoCart(adapterPosition: Int, viewmodel: Any) {
        viewmodel as ProductData;

        viewmodel.product_variant!!.quantity = 1;
        viewmodel.getProductCount().set(viewmodel.product_variant!!.quantity)
        viewmodel.getProductPrice().set(viewmodel.getProductPrice().get())
        var arraylist_cart_products = ApplicationHolder.arraylist_cart_products;
        arraylist_cart_products.add(viewmodel)
        // The change that set fires carries property id 0, which the listener in init ignores.
        ApplicationHolder.cart_products.set(arraylist_cart_products)
        ApplicationHolder.productccount.set(ApplicationHolder.arraylist_cart_products.size)

        viewmodel.getUniqueId()
        dao.insertToCart(viewmodel);


    }

    /**
     * Reads the displayed count, adds one and writes it to both the variant and the observable,
     * then updates the stored row by unique id. Example: a count of 2 becomes 3.
     */
    override fun onAddedcountPlus(adapterPosition: Int, viewmodel: Any) {
        viewmodel as ProductData;

        viewmodel.product_variant!!.quantity = viewmodel.getProductCount().get()!!.toInt();
        viewmodel.product_variant!!.quantity = viewmodel.product_variant!!.quantity + 1;
        viewmodel.getProductCount().set(viewmodel.product_variant!!.quantity)
        dao.updateCart(viewmodel.product_variant!!, viewmodel.getUniqueId());

    }

    /**
     * Subtracts one from the displayed count in the same way. At zero it deletes the stored row
     * and drops the first cart entry with the same unique id, then updates the count. Example: 2
     * becomes 1 and the row is updated; 1 becomes 0 and the item is removed.
     */
    override fun onAddedcountMinus(adapterPosition: Int, viewmodel: Any) {
        viewmodel as ProductData;

        viewmodel.product_variant!!.quantity = viewmodel.getProductCount().get()!!.toInt();
        viewmodel.product_variant!!.quantity = viewmodel.product_variant!!.quantity - 1;
        viewmodel.getProductCount().set(viewmodel.product_variant!!.quantity)
        if (viewmodel.product_variant!!.quantity != 0) dao.updateCart(viewmodel.product_variant!!, viewmodel.getUniqueId())
        else {
            dao.deleteItemFromCart(viewmodel.getUniqueId())
            val arraylist_cart_products = ApplicationHolder.arraylist_cart_products;
            arraylist_cart_products.removeAt(arraylist_cart_products.indexOf(arraylist_cart_products.filter {
                it.getUniqueId() == viewmodel.getUniqueId()
            }[0]))
            ApplicationHolder.productccount.set(ApplicationHolder.arraylist_cart_products.size)
        }
    }

    override fun onProductVariantclick(adapterPosition: Int, viewmodel: Any) {
        val productDetailData = viewmodel as ProductData;
        (context as SuperCompatActivity).Packselect_size_dialog(productDetailData)
    }

    override fun onItemClicked(adapterPosition: Int, viewmodel: Any) {
        if (viewmodel is ProductData) {
            viewmodel as ProductData
            // With detail enabled, the product is passed to the detail screen through
            // ApplicationHolder.productData before that screen starts. Otherwise a tap adds it
            // straight to the cart, and position 0 is passed because onAddedtoCart does not use
            // it.
            if (viewmodel.isDetailEnabled) {

                ApplicationHolder.productData = viewmodel
                startActivity(Intent(requireContext(), ProductDetailview::class.java))
            } else
                onAddedtoCart(0, viewmodel)

        }

    }

}
