/* Stand-in for a progress ring library (not served): a View that draws progress / maxProgress as an arc over a grey ring. */
package com.jackandphantom.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressbar extends View {

  private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private float progress;
  private float maxProgress = 100;

  public CircleProgressbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    float stroke = 4 * getResources().getDisplayMetrics().density;
    track.setStyle(Paint.Style.STROKE);
    track.setStrokeWidth(stroke);
    track.setColor(Color.LTGRAY);
    arc.setStyle(Paint.Style.STROKE);
    arc.setStrokeWidth(stroke);
    arc.setColor(Color.RED);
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
    float inset = track.getStrokeWidth() / 2;
    bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    canvas.drawOval(bounds, track);
    float sweep = maxProgress <= 0 ? 0 : 360 * Math.min(progress, maxProgress) / maxProgress;
    canvas.drawArc(bounds, -90, sweep, false, arc);
  }
}
