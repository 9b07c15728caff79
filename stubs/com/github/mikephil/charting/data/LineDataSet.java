// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class LineDataSet implements IDataSet {
    public final List<Entry> entries;
    public final String label;
    public int z;
    public float E;
    public boolean y;
    public boolean j = true;
    public int v;
    public int w;
    public int B;
    public boolean H = true;
    public int r;
    public float lineWidth = 1f;
    public float circleRadius;
    public int color = 0xFF000000;
    public int circleColor;

    /**
     * Stores the list as given, whereas the library turns null into an empty list and computes the
     * value range.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void h0(float width) {
        lineWidth = width;
    }

    public void j0(float radius) {
        circleRadius = radius;
    }

    public void e0(int color) {
        this.color = color;
    }

    public void i0(int color) {
        circleColor = color;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public int getColor() {
        return color;
    }
}
