/*
 * Holds nullable observable user, visibility and heading fields for data binding, plus private
 * date and user state. init takes a context and leaves every field as it is.
 */
package google.android.goshoppilibrary.loyalityManagement.viewmodel

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import google.android.goshoppilibrary.loyalityManagement.model.User

class UserViewModel : ViewModel() {

    var observer_user: ObservableField<User>? = null
    var visibility: ObservableField<Int>? = null
    var heading: ObservableField<String>? = null
    private lateinit var date: String
    private lateinit var _user: User
    private val TAG = javaClass.simpleName


    fun init(_context: Context) {
    }
}
