package google.android.goshoppilibrary.landingpage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's listDivider after each visible child and reserves room for it: below each item
 * for VERTICAL_LIST, to the right for HORIZONTAL_LIST.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    private int mOrientation;

    /**
     * Initialises the class by setting the {@link Context} and the {@code orientation} of the divider.
     *
     * @param context to get divider drawable.
     * @param orientation orientation of divider
     */
    public DividerItemDecoration(Context context, int orientation) {
        // The divider is read once from the theme; the TypedArray is recycled right away because
        // it comes from a shared pool.
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        mDivider = typedArray.getDrawable(0);
        typedArray.recycle();
        // Going through setOrientation makes the constructor throw for any value other than 0 or
        // 1.
        setOrientation(orientation);
    }

    /**
     * Sets the orientation of this item's divider.
     *
     * @param orientation of divider.
     * @throws IllegalArgumentException when the {@code orientation} is invalid.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * Runs after the children are drawn, so the dividers paint over them.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Draw the divider for this element.
     *
     * @param canvas the canvas to draw the divider onto.
     * @param parent the view this is attached to.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        // The divider spans the parent's width minus padding, e.g. width 1080 with padding 16 on
        // both sides gives left 16 and right 1064.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, inside the space that getItemOffsets adds
            // under the item.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    /**
     * Draw the divider for this element.
     *
     * @param canvas the canvas to draw the divider onto.
     * @param parent the view this is attached to.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Spans the parent's height minus top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets exactly one divider's size of extra space, below it or to its right,
        // matching where onDrawOver paints.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
