// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class ChartData {
    public List<IDataSet> i;
    public float yMin = Float.MAX_VALUE;
    public float yMax = -Float.MAX_VALUE;

    public ChartData(List<IDataSet> dataSets) {
        i = new ArrayList<>(dataSets);
        a();
    }

    // removes the data set at index; false when there is none
    public boolean i(int index) {
        if (i == null || index >= i.size()) {
            return false;
        }
        i.remove(index);
        a();
        return true;
    }

    // recalculates the value range over all data sets
    public void a() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (IDataSet set : i) {
            b(set);
        }
    }

    // widens the value range by one data set
    public void b(IDataSet set) {
        for (Entry entry : set.getEntries()) {
            yMin = Math.min(yMin, entry.y);
            yMax = Math.max(yMax, entry.y);
        }
    }
}
