// Stand-in for MPAndroidChart's PieDataSet (not served by any registry here): keeps its entries and colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet {
    private final List<PieEntry> mValues;
    private int[] mColors = {Color.GRAY};

    public PieDataSet(List<PieEntry> values, String label) {
        mValues = values;
    }

    public List<PieEntry> getValues() {
        return mValues;
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    public int[] getColors() {
        return mColors;
    }
}
