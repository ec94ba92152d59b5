// Stand-in for MPAndroidChart's PieEntry (not served by any registry here).
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float mValue;

    public PieEntry(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}
