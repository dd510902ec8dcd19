/*
 * Receives a sensor series' updates: one appended point, or a whole replacement list.
 */
package ui.data.labtools.sysmon;

import com.jidesoft.chart.model.ChartPoint;

import java.util.Collection;

public interface PlotSink {

	void onPointAdded(ChartPoint value);
	
	void onSeriesReset(Collection values);
}
