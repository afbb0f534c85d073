/*
 * Page dots for a ViewPager. setViewPager registers the view as the pager's page-change listener
 * and copies its current page; onPageSelected updates that page and redraws, and each event is
 * then passed to the optional listener from setOnPageChangeListener. onMeasure and onDraw both
 * read the page count from the pager's adapter, so the size and the dots follow it; with no pager
 * or no adapter the view draws nothing.
 */
package google.android.goshoppilibrary.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws one circle per page of the bound ViewPager in a centred row. Every circle gets an
 * outline in the stroke colour, and the current page's circle is filled with the fill colour.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /**
     * Three paints: the white inside of every dot, its outline, and the solid dot for the current
     * page.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In pixels: 4dp times the screen density, e.g. 8px at density 2.
     */
    private float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Index of the page last reported by the pager; clamped in onDraw if the adapter has shrunk
     * below it.
     */
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius 4dp and a 1dp outline; white circles with a grey outline until the screen sets
        // its own colours.
        mRadius = 4 * density;
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(Color.WHITE);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(density);
        mPaintStroke.setColor(Color.GRAY);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.GRAY);
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mPaintStroke.setColor(strokeColor);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding again (as Storeindividual does in onResume) must not leave the indicator
        // registered twice on the same pager.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        // Copying the current item fills the right dot at once, before any page change arrives.
        mCurrentPage = mViewPager.getCurrentItem();
        // The page count may differ from the last pager, so the size is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // E.g. a pager reduced from 5 pages to 3 while mCurrentPage was 4 draws the filled dot on
        // page index 2.
        if (mCurrentPage >= count) {
            mCurrentPage = count - 1;
        }
        // Circles sit 3 radii apart, centred in the space left by the padding.
        float spacing = mRadius * 3;
        float rowWidth = (count - 1) * spacing + 2 * mRadius;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft() + (width - rowWidth) / 2f + mRadius;
        float cy = getPaddingTop() + height / 2f;
        // The outline is centred on the circle's edge, so shrinking by half its width keeps it
        // inside mRadius; e.g. radius 8 and stroke 2 gives 7, the outline spanning 6 to 8.
        float pageRadius = mRadius - mPaintStroke.getStrokeWidth() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            canvas.drawCircle(cx, cy, pageRadius, mPaintPageFill);
            canvas.drawCircle(cx, cy, pageRadius, mPaintStroke);
        }
        // Drawn last at the full radius so it covers that page's outline.
        canvas.drawCircle(left + mCurrentPage * spacing, cy, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Same width as onDraw's row, 3 radii per dot less one radius: 3 dots at radius 8 need 48
        // + 16 = 64px, plus 1 for rounding, plus the padding.
        int wantedWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mRadius + 1);
        int wantedHeight = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
