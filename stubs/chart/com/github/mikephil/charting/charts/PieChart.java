// Stand-in for MPAndroidChart's PieChart, which no registry serves: draws each slice in its colour
// with its label and value (as a percentage of the total when asked), the hole and a description.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * This view ignores touch, so slices neither rotate nor highlight and no legend is drawn, unlike
 * MPAndroidChart's PieChart, which rotates on drag, highlights on tap and shows a legend by
 * default.
 */
public class PieChart extends View {
	public PieData data;
	public boolean usePercentValues, drawHole;
	public float holeRadius = 50f, transparentCircleRadius = 55f, phase = 1f;
	public String description = "";
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHole = enabled;
	}

	public void setTransparentCircleRadius(float percent) {
		transparentCircleRadius = percent;
	}

	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setData(PieData data) {
		this.data = data;
		invalidate();
	}

	/** Grows the slices from nothing over the longer of the two durations. */
	public void animateXY(int durationX, int durationY) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(Math.max(durationX, durationY));
		animator.addUpdateListener(animation -> {
			phase = (float) animation.getAnimatedValue();
			invalidate();
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		paint.setTextSize(radius / 8f);
		if (data != null) {
			for (PieDataSet set : data.getDataSets()) {
				float total = 0;
				for (Entry entry : set.entries) {
					total += entry.value;
				}
				float angle = -90f;
				for (int i = 0; i < set.entries.size() && total > 0; i++) {
					Entry entry = set.entries.get(i);
					float sweep = entry.value / total * 360f * phase;
					paint.setColor(set.colors.isEmpty() ? Color.GRAY : set.colors.get(i % set.colors.size()));
					canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), angle, sweep, true, paint);
					if (entry.value > 0) {
						double middle = Math.toRadians(angle + sweep / 2f);
						float labelRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2f : radius * 0.6f;
						paint.setColor(Color.BLACK);
						canvas.drawText(data.xValues.get(entry.xIndex) + " " + set.valueFormatter.getFormattedValue(usePercentValues ? entry.value / total * 100f : entry.value),
								cx + (float) Math.cos(middle) * labelRadius, cy + (float) Math.sin(middle) * labelRadius, paint);
					}
					angle += sweep;
				}
			}
		}
		if (drawHole) {
			paint.setColor(Color.argb(100, 255, 255, 255));
			canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
		}
		paint.setColor(Color.DKGRAY);
		canvas.drawText(description, cx, getHeight() - paint.getTextSize() / 2f, paint);
	}
}
