/*
 * Draws a drawable resource as a full-width divider under every visible RecyclerView child, inset
 * by the list's left and right padding.
 */
package google.android.goshoppilibrary.landingpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDivider  extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public RecyclerViewDivider(Context context, int id) {
        mDivider = ContextCompat.getDrawable(context, id);
    }

    /**
     * No item offsets are reserved, so each divider is drawn over the content just below its
     * child.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child bottom of 200, a bottom margin of 8 and a drawable height of 2 give
            // a divider from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
