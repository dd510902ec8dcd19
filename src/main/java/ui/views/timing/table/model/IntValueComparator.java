/*
 * Exposes IntValue.compareValues as a Comparator; compare casts both arguments to IntValue before
 * comparing.
 */
package ui.views.timing.table.model;

import java.io.Serializable;
import java.util.Comparator;

public class IntValueComparator implements Serializable, Comparator
{
	public int compare3(IntValue o1, IntValue o2)
	{
		return o1.compareValues(o2);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compare3((IntValue)o1, (IntValue)o2);
	}
}
