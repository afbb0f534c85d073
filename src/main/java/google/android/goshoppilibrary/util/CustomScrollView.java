package google.android.goshoppilibrary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView for the address form that holds a map. When the map is touched, the screen calls
 * requestDisallowInterceptTouchEvent(true) on it; from then until the gesture ends it does not
 * intercept the touches, so the drag pans the map instead of scrolling the page. The next press
 * clears the request, and the page scrolls normally again.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
