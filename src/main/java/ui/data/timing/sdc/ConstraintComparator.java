/*
 * Compares constraints by their int priority only.
 */
package ui.data.timing.sdc;

import java.util.Comparator;

/**
 * Orders constraints by ascending priority, the order in which they are applied.
 */
public class ConstraintComparator implements Comparator {

	@Override
	public int compare(Object first, Object second) {
		// Integer.compare cannot overflow the way subtracting priorities could. Equal priorities
		// give 0, so a stable sort keeps their input order, and a non-Constraint argument throws
		// ClassCastException.
		return Integer.compare(((Constraint) first).getPriority(), ((Constraint) second).getPriority());
	}
}
