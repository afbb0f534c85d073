/*
 * Shows the products of the category stored in ApplicationHolder.selectedCategory, with one
 * swipeable page and one tab per subcategory. onCreate sets the data-bound layout and then calls
 * init, which sets up the toolbar, header colour, title and search button before building the
 * pager. setupViewPager gives the ViewPager a CategoryTabAdapter and links the TabLayout to it, so
 * tab titles come from the adapter. The search icon opens SearchActivity and passes this class's
 * simple name as "class_name".
 */
package google.android.goshoppilibrary.categorylandingpage.neww

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.Searchrsults.newkotlin.SearchActivity
import google.android.goshoppilibrary.databinding.ActivityCategoryStoreScreenNewBinding
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.util.AppColors
import google.android.goshoppilibrary.util.ApplicationHolder

class CategoryProductScreen : SuperCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set here, before init, because every step of init looks up views by
        // id in it.
        val activityProductActivityBinding: ActivityCategoryStoreScreenNewBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_category_store_screen_new)

        init()
    }

    override fun onResume() {
        super.onResume()
    }

    fun init() {
        initCartData()
        // setSupportActionBar must run before supportActionBar is read, or the !! on the next line
        // would throw on null.
        setSupportActionBar(findViewById(R.id.htab_toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        try {
            findViewById<AppBarLayout>(R.id.htab_appbar).setBackgroundColor(Color.parseColor(AppColors.pageHeader))
        } catch (ex: Exception) {
            // keep the default header color if the configured one can't be parsed
        }
        // The category must already be stored in ApplicationHolder before this screen starts; its
        // category_name becomes the header text.
        val category = ApplicationHolder.selectedCategory
        findViewById<TextView>(R.id.sub_cat_header).text = category.category_name
        findViewById<Toolbar>(R.id.htab_toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.search).setOnClickListener {
            val intent = Intent(this@CategoryProductScreen, SearchActivity::class.java)
            // The extra carries "CategoryProductScreen", the runtime simple class name.
            intent.putExtra("class_name", javaClass.simpleName)
            startActivity(intent)
        }
        setupViewPager()
    }

    private fun setupViewPager() {
        val category = ApplicationHolder.selectedCategory
        // The adapter makes one page per entry in category.sub_categories, so an empty list gives
        // an empty pager.
        val tabAdapter = CategoryTabAdapter(supportFragmentManager, category)
        (findViewById<View>(R.id.htab_viewpager) as ViewPager).adapter = tabAdapter
        findViewById<TabLayout>(R.id.htab_tabs).setSelectedTabIndicatorColor(Color.parseColor(AppColors.subCategoryMarker))
        findViewById<TabLayout>(R.id.htab_tabs).setBackgroundColor(Color.WHITE)
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so each tab is
        // labelled with a subcategory_name.
        findViewById<TabLayout>(R.id.htab_tabs).setupWithViewPager(findViewById<ViewPager>(R.id.htab_viewpager))
        findViewById<ViewPager>(R.id.htab_viewpager).adapter = tabAdapter
        findViewById<TabLayout>(R.id.htab_tabs).setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                findViewById<ViewPager>(R.id.htab_viewpager).setCurrentItem(tab.position)  //change Viewpage when select tab
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // The cast throws ClassCastException if a custom view is not a TextView; tabs with
                // no custom view give null and are left unstyled.
                val view = tab.customView as TextView?
                if (view != null) {
                    view.setTypeface(null, Typeface.NORMAL)
                    view.setTextColor(Color.WHITE)
                    view.textSize = 20f
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun initCartData() {

    }

    override fun onClick(v: View) {

    }
}
