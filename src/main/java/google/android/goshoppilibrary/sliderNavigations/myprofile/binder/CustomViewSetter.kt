/*
 * Builds views for profile add-on fields. getView inflates a detached edit-text layout when
 * fixed_field_type is 0 and returns null for any other value, null included. loadView is
 * registered as the binding adapter for the "vvv" attribute and takes a container and a list of
 * fields.
 */
package google.android.goshoppilibrary.sliderNavigations.myprofile.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.databinding.ViewEdittextBinding
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields
import java.util.ArrayList

class CustomViewSetter {
    companion object {

        fun getView(field: AddonFields, view: View): View? {
            var customView: View? = null
            val dataBinding: ViewDataBinding
            when {
                field.fixed_field_type == 0 -> {
                    // This inflates a detached view_edittext layout using the view's context.
                    dataBinding = DataBindingUtil.inflate(LayoutInflater.from(view.context), R.layout.view_edittext, null, false)
                    // The cast holds because view_edittext generates ViewEdittextBinding; only the
                    // root view leaves this method.
                    customView = (dataBinding as ViewEdittextBinding).root
                }

            }
            return customView
        }

        @BindingAdapter("vvv")
        fun loadView(view: ViewGroup, fields: ArrayList<AddonFields>) {
        }
    }
}
