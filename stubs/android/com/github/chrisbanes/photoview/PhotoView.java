/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView): an ImageView that shows the
 * whole image fitted in the view. No zoom gestures.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
