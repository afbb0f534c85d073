/*
 * STAND-IN: not the PhotoView library. No Maven registry serves com.github.chrisbanes.photoview,
 * so this plain image view stands in for it with only the members the app calls
 * (categorylandingpage/ImagePopup). It shows the image but does not zoom; setMaximumScale does
 * nothing.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    /** For layouts that declare a PhotoView (ImagePopup's R.id.iv_photo). */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaximumScale(float maximumScale) {
    }
}
