/*
 * A ViewPager subclass with the two constructors that code and layout inflation use; it adds no
 * behaviour of its own.
 */
package google.android.goshoppilibrary.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for pages of zoomable images (ImagePopup).
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
