// Data-binding component interface, in the form the Android Gradle plugin generates (written by hand
// here because this build does not run the data-binding compiler).
package androidx.databinding;

/**
 * One getter for each class that declares instance (non-static) @BindingAdapter methods. The only
 * such class is the companion object of CustomViewSetter, whose "vvv" adapter is not @JvmStatic; no
 * layout uses that adapter, so no binding calls this getter.
 */
public interface DataBindingComponent {
  google.android.goshoppilibrary.sliderNavigations.myprofile.binder.CustomViewSetter.Companion getCompanion();
}
