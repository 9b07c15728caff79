// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class LineData extends ChartData {
    public LineData(List<IDataSet> dataSets) {
        super(dataSets);
    }
}
