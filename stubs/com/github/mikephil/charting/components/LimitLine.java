// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LimitLine extends ComponentBase {
    public final float limit;
    public final String label;
    public float width;
    public DashPathEffect l;
    public int m;
    public int i;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void b(float lineWidth) {
        width = lineWidth;
    }
}
