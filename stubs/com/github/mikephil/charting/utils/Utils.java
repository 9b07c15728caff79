// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {
    public static float convertDpToPixel(float dp) {
        // Reads system density directly; MPAndroidChart needs Utils.init first, otherwise returns
        // dp unchanged.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
