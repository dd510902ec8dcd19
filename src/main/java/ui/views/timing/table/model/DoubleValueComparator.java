/*
 * Adapts DoubleValue.compareValues to Comparator; compare casts both arguments, so anything but a
 * DoubleValue throws ClassCastException.
 */
package ui.views.timing.table.model;

import java.io.Serializable;
import java.util.Comparator;

public class DoubleValueComparator implements Serializable, Comparator
{
	public int compare2(DoubleValue o1, DoubleValue o2)
	{
		return o1.compareValues(o2);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compare2((DoubleValue)o1, (DoubleValue)o2);
	}
}
