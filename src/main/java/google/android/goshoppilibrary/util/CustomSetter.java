/*
 * Data-binding adapters that layouts reach through the attribute names in each @BindingAdapter.
 * Two load an image URL into an ImageView with Glide, showing R.drawable.no_image while loading
 * and on failure, one with a cross-fade and one cropped to a circle. Two animate a view's height:
 * one collapses it and then hides it as GONE, the other measures its full height and grows it from
 * 1 pixel.
 */
package google.android.goshoppilibrary.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import google.android.goshoppilibrary.R;

public class CustomSetter {


    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String imageUrl) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.no_image);
        requestOptions.error(R.drawable.no_image);

        // The placeholder and error image come from the default request options, so a null or
        // failing URL still leaves no_image in the view.
        Glide.with(view.getContext())
                .setDefaultRequestOptions(requestOptions)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    @BindingAdapter("circleImageUrl")
    public static void loadImagecircle(ImageView view, String imageUrl) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.no_image);
        requestOptions.error(R.drawable.no_image);


        Glide.with(view.getContext())
                .setDefaultRequestOptions(requestOptions)
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(view);

    }


    @BindingAdapter("viewChange")
    public static void onViewChanges(final View v, final String show) {

        // Height is captured before the animation starts; duration is that height in pixels
        // divided by density, so a 300px view on a density-2 screen collapses in 150 ms.
        final int initialHeight=v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame hides the view instead of setting height 0; earlier frames shrink
                // linearly, e.g. at 0.25 a 200px view is 150px tall.
                if(interpolatedTime==1){
                    v.setVisibility(View.GONE);
                }else{
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight*interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the animation framework the view's bounds change on every
                // frame.
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }


    @BindingAdapter("viewChdange")
    public static void onViewCdhanges(final View v, final String show){

        // Measures at the parent's exact width with unlimited height to get the full wrap-content
        // height; the parent must already be laid out, or its width is 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(),
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        final int targetHeight=v.getMeasuredHeight();
        // Starts from 1 pixel so the view is made visible at almost no height before it grows.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame switches to WRAP_CONTENT so the view can resize with later
                // content changes; earlier frames scale the target, e.g. 0.5 of 400px is 200px.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);

    }

}
