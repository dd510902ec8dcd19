/*
 * Orders metric bins by ascending lower bound, so the bin list can be sorted after ranges change;
 * equal lower bounds compare as 0.
 */
package ui.dlg.metricbin;

import java.util.Comparator;

import ui.data.metrics.MetricBin;

class BinStartComparator implements Comparator {
	final MetricBinTableModel model;
	BinStartComparator(MetricBinTableModel model) {
		this.model = model;
	}
	
	public int compareStarts(MetricBin a, MetricBin b) {
		if (a.getLowerBound() < b.getLowerBound())
			return -1;
		if (b.getLowerBound() < a.getLowerBound())
			return 1;
		return 0;
	}
	
	/**
	 * Casts both arguments, so the sorted list must hold only MetricBin objects.
	 */
	public int compare(Object a, Object b) {
		return compareStarts((MetricBin) a, (MetricBin) b);
	}
}
