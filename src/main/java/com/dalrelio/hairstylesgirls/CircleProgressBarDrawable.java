package com.dalrelio.hairstylesgirls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ProgressBarDrawable;

/**
 * Draws the loading progress as an arc in the set colour, around the middle of the image.
 */
public class CircleProgressBarDrawable extends ProgressBarDrawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 8f;
        paint.setColor(getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 4);
        RectF circle = new RectF(bounds.centerX() - radius, bounds.centerY() - radius,
                bounds.centerX() + radius, bounds.centerY() + radius);
        // The level runs from 0 to 10000, the whole circle.
        canvas.drawArc(circle, -90, 360f * getLevel() / 10000, false, paint);
    }
}
