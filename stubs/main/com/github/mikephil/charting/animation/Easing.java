// Stand-in for MPAndroidChart's Easing (not served by any registry here); the stand-in chart does not animate.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
