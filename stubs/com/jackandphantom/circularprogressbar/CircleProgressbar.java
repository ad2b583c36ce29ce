/* Stand-in for a progress ring library (not served): a View that draws progress / maxProgress as an arc over a grey ring. */
package com.jackandphantom.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stroke width is fixed at 4 dp and the colours at light grey and red, whatever the XML attributes
 * say. Progress above maxProgress is capped at a full circle.
 */
public class CircleProgressbar extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private float progress;
  private float maxProgress = 100;

  public CircleProgressbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
  }

  public void setProgress(float progress) {
    this.progress = progress;
    invalidate();
  }

  public void setMaxProgress(float maxProgress) {
    this.maxProgress = maxProgress;
    invalidate();
  }

  public float getProgress() {
    return progress;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = paint.getStrokeWidth() / 2;
    bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    paint.setColor(Color.LTGRAY);
    canvas.drawOval(bounds, paint);
    paint.setColor(Color.RED);
    canvas.drawArc(bounds, -90, 360 * Math.min(progress / maxProgress, 1), false, paint);
  }
}
