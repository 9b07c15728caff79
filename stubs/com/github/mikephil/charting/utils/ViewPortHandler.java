// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public float offsetLeft;
    public float offsetRight;

    public void o(float offset) {
        offsetLeft = Utils.convertDpToPixel(offset);
    }

    public void p(float offset) {
        offsetRight = Utils.convertDpToPixel(offset);
    }
}
