// Data-binding component interface, in the form the Android Gradle plugin generates (written by hand
// here because this build does not run the data-binding compiler).
package androidx.databinding;

/**
 * Empty: no layout uses an instance (non-static) @BindingAdapter, so no binding asks for one.
 */
public interface DataBindingComponent {
}
