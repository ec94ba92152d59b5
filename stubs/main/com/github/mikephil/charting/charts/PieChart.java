// Stand-in for MPAndroidChart's PieChart (not served by any registry here): a plain view that keeps
// its data and draws each entry as a slice of the chart's angle, in the data set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData mData;
    private float mMaxAngle = 360f;
    private float mRotationAngle = 270f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Hole settings are ignored, so this stub always draws a full pie, whereas MPAndroidChart
     * draws a hole by default.
     */
    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public void setMaxAngle(float maxAngle) {
        mMaxAngle = maxAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /**
     * Only redraws at once in this stub; MPAndroidChart animates the chart along Y over
     * durationMillis with the given easing.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void setData(PieData data) {
        mData = data;
    }

    public PieData getData() {
        return mData;
    }

    /**
     * Draws bare slices with no entry labels or values, unlike MPAndroidChart, which draws both.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        List<PieEntry> entries = mData.getDataSet().getValues();
        int[] colors = mData.getDataSet().getColors();
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        float size = Math.min(getWidth(), getHeight() * 2);
        RectF oval = new RectF(0, 0, size, size);
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = mMaxAngle * entries.get(i).getValue() / total;
            mPaint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }
    }
}
