/*
 * Supplies one ProductsFragment per entry in the category's sub_categories, built from the
 * category_id and that subcategory, and uses subcategory_name as each page title. As a
 * FragmentStatePagerAdapter it destroys off-screen fragments and keeps only their saved state, so
 * getItem can be called again for the same position and returns a new fragment.
 */
package google.android.goshoppilibrary.categorylandingpage.neww

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import google.android.goshoppilibrary.categorylandingpage.neww.model.Category

class CategoryTabAdapter(fm: FragmentManager, var category: Category) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return ProductsFragment(category.category_id, category.sub_categories[position])
    }

    override fun getCount(): Int {
        return category.sub_categories.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return category.sub_categories[position].subcategory_name
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }
}
