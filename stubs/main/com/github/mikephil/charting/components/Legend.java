// Stand-in for MPAndroidChart's Legend (not served by any registry here); the stand-in chart draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
