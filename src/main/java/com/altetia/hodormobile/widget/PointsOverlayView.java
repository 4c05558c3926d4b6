/*
 * A View that draws a filled yellow circle of radius 10 at each point given to setPoints, on top
 * of its normal drawing; setPoints asks for a redraw. With null points, it wipes its whole canvas
 * instead.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class PointsOverlayView extends View {
    private Paint paint;

    {
        // The instance initializer runs before every constructor body, so paint exists whichever
        // constructor is used.
        initPaint();
    }

    PointF[] points;

    public PointsOverlayView(Context context) {
        super(context);
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPoints(PointF[] points) {
        this.points = points;
        invalidate();

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (points != null) {
            // Point coordinates are used as they are, in this view's own pixel space.
            for (PointF pointF : points) {
                canvas.drawCircle(pointF.x, pointF.y, 10, paint);
            }

        } else {
            // CLEAR over the whole canvas also erases the background that super.draw just painted.
            Paint clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(clearPaint);
        }


    }
}
