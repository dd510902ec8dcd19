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
	public int compareValues(MetricAnnotation first, MetricAnnotation second) {
		if (first.getValue() > second.getValue()) {
			return hotColdReversed ? 1 : -1;
		} else if (second.getValue() > first.getValue()) {
			return hotColdReversed ? -1 : 1;
		} else {
			return 0;
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		MetricAnnotation obj1 = (MetricAnnotation) o1;
		MetricAnnotation obj2 = (MetricAnnotation) o2;
		return compareValues(obj1, obj2);
	}
}
