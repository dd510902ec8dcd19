package ui.data.metrics;

import java.util.Comparator;

/**
 * Orders annotations by value only. A NaN value fails both comparisons and so compares equal to
 * everything.
 */
class ValueComparator implements Comparator {
	final boolean hotColdReversed;

	final MetricData owner;

	ValueComparator(MetricData owner, boolean hotColdReversed) {
		this.owner = owner;
		this.hotColdReversed = hotColdReversed;
	}

	/**
	 * Compares the values of two data points: descending by default, ascending
	 * when hot and cold are reversed. Equal values compare as 0.
	 */
	public int compareValues(MetricAnnotation arg1, MetricAnnotation arg2) {
		if (arg1.getValue() > arg2.getValue()) {
			return hotColdReversed ? 1 : -1;
		} else if (arg2.getValue() > arg1.getValue()) {
			return hotColdReversed ? -1 : 1;
		} else {
			return 0;
		}
	}

	@Override
	public int compare(Object arg1, Object arg2) {
		MetricAnnotation obj1 = (MetricAnnotation) arg1;
		MetricAnnotation obj2 = (MetricAnnotation) arg2;
		return compareValues(obj1, obj2);
	}
}
