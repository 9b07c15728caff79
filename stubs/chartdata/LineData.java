// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package chartdata;

import java.util.List;

import datasets.IDataSet;

public class LineData extends ChartData {
    public LineData(List<IDataSet> dataSets) {
        super(dataSets);
    }
}
