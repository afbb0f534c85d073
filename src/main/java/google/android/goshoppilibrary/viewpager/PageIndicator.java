package google.android.goshoppilibrary.viewpager;

import androidx.viewpager.widget.ViewPager;

/**
 * A view that follows the pages of a ViewPager. It takes the pager's page-change events itself,
 * so a screen that wants them too hands its listener to the indicator.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Binds the indicator to the pager; the pager must already have its adapter.
     */
    void setViewPager(ViewPager view);

    /**
     * Listener that receives every page-change event after the indicator has handled it.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
