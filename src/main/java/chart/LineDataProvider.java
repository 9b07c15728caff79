package chart;

import com.github.mikephil.charting.data.LineData;

/**
 * Interface that provides everything there is to know about the line data.
 * 
 * 
 */
public interface LineDataProvider extends DataProvider {

	LineData getLineData();

}
