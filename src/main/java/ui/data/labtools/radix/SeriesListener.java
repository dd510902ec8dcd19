/*
 * Callback that receives the plot series that was selected.
 */
package ui.data.labtools.radix;

public interface SeriesListener {

	public void onSeriesSelected(PlotSeries series);
}
