// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package datasets;

import java.util.List;

import chartdata.Entry;

public interface IDataSet {
    List<Entry> getEntries();

    int getColor();
}
