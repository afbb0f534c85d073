package google.android.goshoppilibrary.categorylandingpage.neww

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData
import google.android.goshoppilibrary.util.ApplicationHolder

/**
 * Data comes in through the constructor, not an arguments Bundle, so the ValidFragment lint check
 * is suppressed. When the system re-creates the fragment, the no-argument constructor takes the
 * product the screen shows, ApplicationHolder.productData.
 */
@SuppressLint("ValidFragment")
class ProductsDescriptionFeaturesFragment(val data: ProductData, val isSpecFeatures: Boolean) : Fragment() {

    constructor() : this(ApplicationHolder.productData, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_productfeatures, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view is inflated, so requireView() in init() returns that view.
        init()
    }

    @SuppressLint("WrongConstant")
    private fun init() {
        val description_textview = requireView().findViewById<TextView>(R.id.description_textview)
        description_textview!!.text = data.small_description
    }
}
