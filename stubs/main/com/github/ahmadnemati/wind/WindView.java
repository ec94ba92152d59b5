// Stand-in for the WindView library's view (not served by any registry here): a plain view that keeps
// the wind speed and pressure it is given and draws them as text.
package com.github.ahmadnemati.wind;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.ahmadnemati.wind.enums.TrendType;

public class WindView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mPressure;
    private String mPressureUnit = "";
    private float mWindSpeed;
    private String mWindSpeedUnit = "";

    public WindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(32f);
    }

    public void setPressure(float pressure) {
        mPressure = pressure;
    }

    public void setPressureUnit(String pressureUnit) {
        mPressureUnit = pressureUnit;
    }

    public void setWindSpeed(float windSpeed) {
        mWindSpeed = windSpeed;
    }

    public void setWindSpeedUnit(String windSpeedUnit) {
        mWindSpeedUnit = windSpeedUnit;
    }

    public void setTrendType(TrendType trendType) {
    }

    public void start() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(mWindSpeed + mWindSpeedUnit, 16f, 48f, mPaint);
        canvas.drawText(mPressure + " " + mPressureUnit, 16f, 96f, mPaint);
    }
}
