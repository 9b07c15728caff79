// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class AxisBase extends ComponentBase {
    public int h;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean s;
    public boolean w;
    public float x;
    public float y;
    public float z;
    public int labelCount;
    public float axisMinimum;
    public float[] gridDash;
    public final List<LimitLine> r = new ArrayList<>();

    public void h(int count, boolean force) {
        labelCount = count;
    }

    public void g(float min) {
        axisMinimum = min;
    }

    public void c(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }
}
