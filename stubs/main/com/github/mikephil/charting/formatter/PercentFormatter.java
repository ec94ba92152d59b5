// Stand-in for MPAndroidChart's PercentFormatter (not served by any registry here): the stand-in chart
// draws no value text, so it has nothing to format.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
