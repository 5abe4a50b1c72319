/*
 * Scales the shown picture with two-finger pinches: every touch goes to a ScaleGestureDetector,
 * and each scale step multiplies one kept matrix and applies it to the view.
 */
package com.welvodor.lawsofmyanmar;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

// An ImageView whose picture a pinch scales
public class CustomZoomableImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;

    public CustomZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // On the first pinch the current fitted matrix is copied before switching to
                // MATRIX, so zooming starts from where the picture is drawn now.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Steps compound: three steps of 1.1 give about 1.33 times, centred on the
                // fingers' midpoint.
                matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the later events of the gesture coming to this view.
        detector.onTouchEvent(event);
        return true;
    }
}
