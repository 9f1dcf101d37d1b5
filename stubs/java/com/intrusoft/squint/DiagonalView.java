// Stand-in for Squint's DiagonalView (com.intrusoft.squint, not served by Maven Central): an
// ImageView whose picture is cut off by a diagonal line along its bottom edge.
package com.intrusoft.squint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DiagonalView extends ImageView {

    private final Path clip = new Path();

    public DiagonalView(Context context) {
        super(context);
    }

    public DiagonalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.moveTo(0, 0);
        clip.lineTo(getWidth(), 0);
        clip.lineTo(getWidth(), getHeight() * 0.8f);
        clip.lineTo(0, getHeight());
        clip.close();
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
