/*
 * Shows the detail screen for the product held in ApplicationHolder.productData. It has an image
 * pager with a page indicator, a row of variant chips, and description/specification tabs. The
 * layout is bound to this activity as ProductViewInterface, so its favourite and cart controls
 * call back here. Those callbacks change the shared ProductData and its observable count, keep
 * ApplicationHolder's cart list and product count in step, and write the change to the local
 * database through dao. onCreate binds the layout and then runs init, which assigns dao and fills
 * every view. Picking a variant swaps the product's variant, reloads the image pager and rebuilds
 * the chips.
 */
package google.android.goshoppilibrary.categorylandingpage.neww

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso

import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.LocalDB.AppDB
import google.android.goshoppilibrary.LocalDB.AppDao
import google.android.goshoppilibrary.categorylandingpage.ImagePopup
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData
import google.android.goshoppilibrary.categorylandingpage.neww.model.Specification
import google.android.goshoppilibrary.databinding.ActivityProductdetailviewBinding
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.util.AppColors
import google.android.goshoppilibrary.util.ApplicationHolder
import google.android.goshoppilibrary.util.LogsUtils
import google.android.goshoppilibrary.util.Utils
import google.android.goshoppilibrary.viewpager.CirclePageIndicator

class ProductDetailview : SuperCompatActivity(), View.OnClickListener ,
    ProductViewInterface {
    /**
     * Taken from ApplicationHolder.productData in onCreate. The image pager and the title read
     * this field, while the variant, tab and spec code read ApplicationHolder.productData
     * directly. The two only refer to the same object as long as the holder is not reassigned.
     */
    private var productData: ProductData? = null

    /**
     * Flips favouriteitem so that 1 becomes 0 and any other value becomes 1 (0 → 1, 2 → 1). It
     * copies the result into favouriteitem_mutable so bound views see it, then saves the whole
     * product with dao.insertToCart.
     */
    override fun onAdededtoFavorite(position: Int, data: Any) {
        (data as ProductData).favouriteitem = if (data.favouriteitem == 1) 0 else 1
        data.favouriteitem_mutable.set(data.favouriteitem)
        val uniqueid: String = data.getUniqueId()
        dao.insertToCart(data)
    }

    /**
     * Sets the quantity to 1 whatever it held before and pushes it into the observable count that
     * the layout shows. The price observable is set again to its own value.
     */
    override fun onAddedtoCart(position: Int, data: Any) {
        (data as ProductData).product_variant!!.quantity = 1
        data!!.getProductCount().set(data!!.product_variant!!.quantity)
        data!!.getProductPrice().set(data!!.getProductPrice().get())

        // This is the same list object as ApplicationHolder.arraylist_cart_products, not a copy,
        // so the add below is visible through the holder. There is no duplicate check: adding one
        // product twice leaves two entries and raises productccount by two.
        var arraylistCartProducts: ArrayList<ProductData> = ApplicationHolder.arraylist_cart_products
        arraylistCartProducts.add(data)
        ApplicationHolder.cart_products.set(arraylistCartProducts)
        ApplicationHolder.productccount.set(ApplicationHolder.arraylist_cart_products.size)

        val uniqueid: String = data!!.getUniqueId()
        dao.insertToCart(data)
    }

    /**
     * The observable count, not the stored quantity, is the starting value. For example, a count
     * of 3 becomes quantity 4, the observable is set to 4, and the database row with this
     * product's unique id is updated. A null count throws at the !! below.
     */
    override fun onAddedcountPlus(position: Int, data: Any) {
        var thisproduct = data as ProductData
        thisproduct!!.product_variant!!.quantity = thisproduct.getProductCount().get()!!
        thisproduct!!.product_variant!!.quantity = thisproduct!!.product_variant!!.quantity + 1
        thisproduct!!.getProductCount().set(thisproduct!!.product_variant!!.quantity)
        dao.updateCart(thisproduct.product_variant!!, thisproduct.getUniqueId())
    }

    /**
     * Decrements like the plus handler. For example, 2 becomes 1 and the row is updated, while 1
     * becomes 0 and the row is deleted and the product leaves the cart list. A count already at 0
     * becomes -1 and takes the update branch.
     */
    override fun onAddedcountMinus(position: Int, data: Any) {
        var thisproduct = data as ProductData
        thisproduct!!.product_variant!!.quantity = thisproduct.getProductCount().get()!!
        thisproduct!!.product_variant!!.quantity = thisproduct!!.product_variant!!.quantity - 1
        thisproduct!!.getProductCount().set(thisproduct!!.product_variant!!.quantity)
        if (thisproduct!!.product_variant!!.quantity != 0) {
            val uniqueid: String = thisproduct.getUniqueId()
            dao.updateCart(thisproduct.product_variant!!, uniqueid)
        } else {
            dao.deleteItemFromCart(thisproduct.getUniqueId())
            // Finds the first cart entry with the same unique id, takes its index and removes it.
            // Only one entry goes even if duplicates exist. If no entry matches, the [0] on the
            // empty filter result throws IndexOutOfBoundsException.
            ApplicationHolder.arraylist_cart_products.removeAt(
                ApplicationHolder.arraylist_cart_products.indexOf(
                    ApplicationHolder.arraylist_cart_products.filter {
                        (it as ProductData).getUniqueId() == thisproduct.getUniqueId()
                    }[0]
                )
            )

            // Recounts after the removal so the cart badge matches the list size.
            ApplicationHolder.productccount.set(ApplicationHolder.arraylist_cart_products.size)
        }
    }


    /**
     * Hands the product to the superclass's Packselect_size_dialog.
     */
    override fun onProductVariantclick(position: Int, data: Any) {
        (context as SuperCompatActivity).Packselect_size_dialog(data as ProductData)
    }

    /**
     * productData must be read before binding, because binding.product takes it. init must run
     * after setContentView, because it looks up views in the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productData = ApplicationHolder.productData
        val binding = DataBindingUtil.setContentView<ActivityProductdetailviewBinding>(
            this,
            R.layout.activity_productdetailview
        )
        binding.product = productData
        binding.productViewInterface = this
        // Sets a back listener that init later replaces with this activity's onClick. Both call
        // onBackPressed.
        val backBtn = findViewById(R.id.back) as ImageView
        backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }

        })
        init()
    }

    override fun onResume() {
        super.onResume()
    }

    lateinit var dao: AppDao
    /**
     * Order matters here. dao must be assigned here before any bound cart callback can use it, and
     * the image pager needs its adapter before the indicator is attached to it. The colour styling
     * is wrapped in try blocks, so a bad colour string or a missing view only leaves the default
     * background.
     */
    fun init() {
        setupViewPager()
        val appDatabase: AppDB = AppDB.getInstance(this)!!
        dao = appDatabase.appDao()
        val pager = findViewById(R.id.pager) as ViewPager
        // Gives the pager one page per image in the current variant's range_images.
        val customPagerAdapter = CustomPagerAdapter(pager.context)
        pager.adapter = customPagerAdapter
        LogsUtils.makeLogE(
            "product_images",
            "=== " + productData!!.product_images.size.toString()
        )

        val indicator = findViewById(R.id.indicator) as CirclePageIndicator

        indicator.setViewPager(findViewById(R.id.pager) as ViewPager)

        // The indicator uses the header colour for both fill and stroke.
        indicator.setFillColor(Color.parseColor(AppColors.pageHeader))
        indicator.setStrokeColor(Color.parseColor(AppColors.pageHeader))
        setVariants()
        try {


            // The two drawables have the same colour and radius: shape0 goes to cart_update_ll and
            // shape1 to category_additems.
            val shape0 = GradientDrawable()
            shape0.setColor(Color.parseColor(AppColors.addButton))
            shape0.setCornerRadius(resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat())

            val shape1 = GradientDrawable()
            shape1.setColor(Color.parseColor(AppColors.addButton))
            shape1.setCornerRadius(resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat())



            // category_additems gets a background only on JELLY_BEAN and newer, since this branch
            // has no else.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                (findViewById(R.id.category_additems) as LinearLayout).setBackground(shape1)

            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                (findViewById(R.id.cart_update_ll) as LinearLayout).setBackground(shape0)

            } else {
                (findViewById(R.id.cart_update_ll) as LinearLayout).setBackgroundDrawable(shape0)
            }

        } catch (ex: Exception) {

        }

        try {


            val shape = GradientDrawable()
            shape.setColor(Color.parseColor(AppColors.cartBG))
            // The radius is half of cart_amount_width, so a view that is that wide and tall is
            // drawn as a circle; a width of 40px gives a radius of 20.
            shape.setCornerRadius((resources.getDimensionPixelSize(R.dimen.cart_amount_width) / 2).toFloat())


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                (findViewById(R.id.carticon) as FrameLayout).setBackground(shape)

            } else {
                (findViewById(R.id.carticon) as FrameLayout).setBackgroundDrawable(shape)
            }

            (findViewById(R.id.headerLayout) as View).setBackgroundColor(Color.parseColor(AppColors.pageHeader))


        } catch (ex: Exception) {

        }


        (findViewById(R.id.cart_count_textview) as TextView).addTextChangedListener(object :
            TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Each text change starts the slide-out animation before the new count is set.
            // afterTextChanged then starts the slide-in, and because startAnimation replaces the
            // running animation, the slide-in is the one shown.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                val animationToBottom = AnimationUtils.loadAnimation(context, R.anim.slide_to_bottom)
                (findViewById(R.id.cart_count_textview) as TextView).startAnimation(animationToBottom)
            }

            override fun afterTextChanged(s: Editable) {
                val animationToTop = AnimationUtils.loadAnimation(context, R.anim.slide_in_top)
                (findViewById(R.id.cart_count_textview) as TextView).startAnimation(animationToTop)
            }
        })


        (findViewById(R.id.txt_cart_head) as TextView).text =
            productData!!.subcategory_name
        (findViewById(R.id.back) as ImageView).setOnClickListener(this)

        setSpecTable()
    }

    /**
     * Only the back button is routed here; the init code registers this listener on it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                onBackPressed()
            }
        }
    }

    /**
     * Clears the container first, so repeated calls do not pile up chips. It then adds one chip
     * per variant, and all chips share one LayoutParams with a 10dp end margin. The chip whose
     * store_range_id matches the current variant is filled with the header colour and has white
     * text. The other chips are white with header-coloured text and border.
     */
    fun setVariants() {
        (findViewById(R.id.llVarians) as LinearLayout).removeAllViews()
        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, Utils.dpToPx(this, 10), 0)
        for (variant in ApplicationHolder.productData.variants) {
            val textView = TextView(this)
            textView.text = variant.getRangeValue()
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.layoutParams = params
            val pad_20dp: Int = resources.getDimensionPixelSize(R.dimen.pad_20dp)
            val pad_10dp: Int = resources.getDimensionPixelSize(R.dimen.pad_10dp)
            textView.setPadding(pad_20dp, pad_10dp, pad_20dp, pad_10dp)
            // Throws if the product has no current variant.
            if (variant.store_range_id == ApplicationHolder.productData.product_variant!!.store_range_id) {
                textView.setTextColor(Color.parseColor("#ffffff"))
                setVariantBG(
                    textView,
                    Color.parseColor(AppColors.pageHeader),
                    Color.parseColor(AppColors.pageHeader)
                )
            } else {
                textView.setTextColor(Color.parseColor(AppColors.pageHeader))
                setVariantBG(
                    textView,
                    Color.parseColor(AppColors.pageHeader),
                    Color.parseColor("#ffffff")
                )
            }

            // Tapping a chip makes that variant current and reloads the image pager.
            // getItemPosition returns POSITION_NONE, so every page is rebuilt from the new
            // variant's range_images. setVariants is then called again to move the highlight. The
            // spec table is not rebuilt here.
            textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                    ApplicationHolder.productData.setProductVariant(variant)
                    (findViewById(R.id.pager) as ViewPager).adapter?.notifyDataSetChanged()
                    setVariants()
                }

            })
            (findViewById(R.id.llVarians) as LinearLayout).addView(textView)
        }
    }

    /**
     * The border is margin_1dp wide and the corners are margin_5dp, matching the add buttons.
     */
    private fun setVariantBG(textview: TextView, strokecolor: Int, bgcolor: Int) {
        val shape = GradientDrawable()
        shape.setStroke(resources.getDimensionPixelSize(R.dimen.margin_1dp), strokecolor)
        shape.setColor(bgcolor)
        shape.setCornerRadius(resources.getDimensionPixelSize(R.dimen.margin_5dp).toFloat())


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {


            textview.setBackground(shape)


        } else {
            textview.setBackgroundDrawable(shape)
        }
    }


    /**
     * Appends one row per specification without clearing the container, so each call adds a
     * further set of rows. Null specifications add no rows.
     */
    fun setSpecTable() {
        var layoutInflater: LayoutInflater
        layoutInflater = LayoutInflater.from(applicationContext)
        for (specification: Specification in ApplicationHolder.productData.product_variant!!.specifications.orEmpty()) {
            // Passing the container with attachToRoot false gives the row LinearLayout params
            // without attaching it; addView attaches it below.
            var convertView = layoutInflater.inflate(
                R.layout.item_spec,
                findViewById(R.id.linlay_specifications),
                false
            )
            (convertView!!.findViewById(R.id.txt_value) as TextView).text = specification.data
            (convertView!!.findViewById(R.id.txt_type) as TextView).text = specification.label
            (findViewById(R.id.linlay_specifications) as LinearLayout).addView(convertView)

        }
    }

    /**
     * Sets the tab pager's height to the measured height of its child at index currentpage, with
     * the width matching the parent.
     */
    fun updatePagerSize(currentpage: Int) {
        (findViewById(R.id.htab_viewpager_detailview) as ViewPager).getChildAt(currentpage)
            .measure(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (findViewById(R.id.htab_viewpager_detailview) as ViewPager).getChildAt(currentpage)
                .measuredHeight
        )
        (findViewById(R.id.htab_viewpager_detailview) as ViewPager).layoutParams = params
    }

    /**
     * This is a nested class, not an inner one, so it reads the product from ApplicationHolder
     * rather than from the activity.
     */
    class CategoryTabAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * Returns two pages when the current variant has at least one specification, and one page
         * otherwise. For example, null gives 1, an empty list gives 1, and three specs give 2.
         */
        override fun getCount(): Int {
            return if (ApplicationHolder.productData.product_variant!!.specifications == null) {
                1
            } else {
                if (ApplicationHolder.productData.product_variant!!.specifications!!.size == 0) {
                    1
                } else {
                    2
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            if (position == 0) {
                return context.resources.getString(R.string.description)
            } else {
                return context.resources.getString(R.string.spec)
            }
        }


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        /**
         * Page 0 gets a fragment built with false and page 1 one built with true; both get the
         * same product.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = ProductsDescriptionFeaturesFragment(
                ApplicationHolder.productData,
                if (position == 0) false else true
            )
            return fragment
        }
    }

    /**
     * setupWithViewPager builds the tabs from the adapter's count and titles. Selecting a tab
     * switches the activity's own views: tab 0 shows description_textview with small_description
     * and hides the spec container, and tab 1 does the reverse. The description text is also set
     * once at the end, because the listener fires only when a tab is selected.
     */
    private fun setupViewPager() {
        var fragmentManager = supportFragmentManager
        var adapter = CategoryTabAdapter(fragmentManager)
        (findViewById(R.id.htab_viewpager_detailview) as ViewPager).adapter = adapter
        (findViewById(R.id.htab_tabs) as TabLayout).setSelectedTabIndicatorColor(
            Color.parseColor(
                AppColors.subCategoryMarker
            )
        )
        (findViewById(R.id.htab_tabs) as TabLayout).setBackgroundColor(Color.WHITE)
        (findViewById(R.id.htab_tabs) as TabLayout).setupWithViewPager(findViewById(R.id.htab_viewpager_detailview))
        (findViewById(R.id.htab_viewpager_detailview) as ViewPager).adapter = adapter
        (findViewById(R.id.htab_tabs) as TabLayout).setOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Tabs without a custom view are left unchanged.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView as TextView?
                if (textView != null) {
                    textView.setTypeface(null, Typeface.NORMAL)
                    textView.setTextColor(Color.WHITE)
                    textView.setTextSize(29f)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                (findViewById(R.id.htab_viewpager_detailview) as ViewPager).setCurrentItem(tab.position)
                (findViewById(R.id.desc_count_textview) as TextView).requestFocus()

                when (tab.position) {
                    0 -> {
                        (findViewById(R.id.description_textview) as TextView).visibility =
                            View.VISIBLE
                        (findViewById(R.id.linlay_specifications) as LinearLayout).visibility =
                            View.GONE
                        (findViewById(R.id.description_textview) as TextView).text =
                            ApplicationHolder.productData.small_description
                    }
                    1 -> {
                        (findViewById(R.id.description_textview) as TextView).visibility =
                            View.GONE
                        (findViewById(R.id.linlay_specifications) as LinearLayout).visibility =
                            View.VISIBLE
                    }
                }
            }
        })

        (findViewById(R.id.htab_tabs) as TabLayout).setOnTouchListener(object : View.OnTouchListener {
            // The scroll view is told not to intercept the rest of this gesture, so a drag on the
            // tabs is not taken as a vertical scroll. Returning false still lets TabLayout handle
            // the touch itself.
            override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                (findViewById(R.id.scrollview_nested) as NestedScrollView).requestDisallowInterceptTouchEvent(
                    true
                );
                return false;
            }
        })

        (findViewById(R.id.description_textview) as TextView).text =
            ApplicationHolder.productData.small_description
    }


    /**
     * An inner class, so it reads the activity's productData. A variant with three range_images
     * gives three pages.
     */
    inner class CustomPagerAdapter(var mContext: Context) : PagerAdapter() {
        var mLayoutInflater: LayoutInflater

        override fun getCount(): Int {
            return productData!!.product_variant!!.range_images!!.size
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, which is
         * how a variant change reaches the images.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        init {
            mLayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The cast requires the root of cart_pager_item to be a LinearLayout; any other root
            // throws ClassCastException here and in destroyItem.
            return view == (`object` as LinearLayout)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            // The item is inflated unattached so that container.addView below attaches it exactly
            // once.
            val itemView = mLayoutInflater.inflate(R.layout.cart_pager_item, container, false)
            // Picasso shows no_image while the URL at this page's index loads.
            Picasso.get().load(
                productData!!.product_variant!!.range_images!![position],
            ).placeholder(R.drawable.no_image).into(
                itemView.findViewById(R.id.imageView) as ImageView
            )
            (itemView.findViewById(R.id.imageView) as ImageView).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // The popup opens from this activity, with the product name as its title.
                        val intent = Intent(this@ProductDetailview, ImagePopup::class.java)
                        // The popup receives the range_images the pager shows, together with the
                        // pager's current index.
                        var imagesarray = ArrayList(productData!!.product_variant!!.range_images!!)
                        intent.putStringArrayListExtra("imageList", imagesarray)
                        intent.putExtra(ImagePopup.PRODUCTTITLE, productData!!.product_name)
                        intent.putExtra(
                            "currentIndex",
                            (findViewById(R.id.pager) as ViewPager).currentItem
                        )
                        startActivity(intent)
                    }
                })

            container.addView(itemView)

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val currentindex: Int = (findViewById(R.id.pager) as ViewPager).currentItem
                }

            })

            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same root view that instantiateItem returned for this page.
            container.removeView(`object` as LinearLayout)
        }
    }


}
