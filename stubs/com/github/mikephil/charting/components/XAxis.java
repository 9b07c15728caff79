// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public int B;
}
