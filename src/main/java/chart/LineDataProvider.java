package chart;

import chartdata.LineData;

/**
 * Interface that provides everything there is to know about the line data.
 * 
 * 
 */
public interface LineDataProvider extends DataProvider {

	LineData getLineData();

}
