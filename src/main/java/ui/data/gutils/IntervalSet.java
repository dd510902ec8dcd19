/*
 * Keeps a set of integer indices as disjoint closed ranges in a map from low end to high end, with
 * a running count of held indices that every add and remove updates. addRange merges any stored
 * range that overlaps or touches the new one and tries again with the widened range, while
 * removeRange trims, splits or drops stored ranges. NodeLayoutCache keeps one set for expanded
 * node indices and one for visible rows.
 */
package ui.data.gutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Interval set is for marking which rows are either expanded or visible */
class IntervalSet {
	/**
	 * Maps each range's low index to its high index, both inclusive, as Integer objects.
	 */
	private Map intervals;
	/**
	 * Sum of the lengths of all stored ranges, so it equals the number of indices held.
	 */
	private int total;
	final NodeLayoutCache owner;

	IntervalSet(NodeLayoutCache owner) {
		this.owner = owner;
		intervals = new HashMap();
		total = 0;
	}

	public void addIndex(int c) {
		addRange(c, c);
	}

	public void addRange(int lo, int hi) {
		assert(lo <= hi);
		for (Iterator i = intervals.keySet().iterator(); i.hasNext();) {
			Integer key = (Integer)i.next();
			int value = ((Integer)intervals.get(key)).intValue();
			// Matches when the ranges overlap or are adjacent; e.g. stored 3..5 and new 6..8 match
			// on the first test since 6 <= 5+1, and the retry stores 3..8.
			if ((lo >= key.intValue() && lo <= value + 1)
			    || (hi >= key.intValue() - 1 && hi <= value)
			    || (key.intValue() >= lo && key.intValue() <= hi + 1)
			    || (value >= lo - 1 && value <= hi)) {
				// The method returns right after the recursive call, so this iterator is never
				// used again after the removal; the retry keeps merging until no stored range
				// touches the widened one.
				intervals.remove(key);
				total -= value - key.intValue() + 1;
				addRange(Math.min(lo, key.intValue()), Math.max(hi, value));
				return;
			}
		}

		intervals.put(lo, hi);
		total += hi - lo + 1;
	}

	public void removeIndex(int c) {
		removeRange(c, c);
	}

	public void removeRange(int lo, int hi) {
		assert(lo <= hi);
		// Iterates over a copy of the keys because ranges are removed and re-added inside the
		// loop.
		for (Iterator i = new ArrayList(intervals.keySet()).iterator(); i.hasNext();) {
			Integer key = (Integer)i.next();
			int value = ((Integer)intervals.get(key)).intValue();
			// A stored range lying wholly inside lo..hi is dropped.
			if (lo <= key.intValue() && hi >= value) {
				intervals.remove(key);
				total -= value - key.intValue() + 1;
			}
			else if (lo > key.intValue() && lo <= value) {
				intervals.remove(key);
				total -= value - key.intValue() + 1;
				intervals.put(key, lo - 1);
				total += lo - 1 - key.intValue() + 1;
				if (hi < value) {
					intervals.put(hi + 1, value);
					total += value - (hi + 1) + 1;
				}
			}
			else if (hi >= key.intValue() && hi < value) {
				intervals.remove(key);
				total -= value - key.intValue() + 1;
				intervals.put(hi + 1, value);
				total += value - (hi + 1) + 1;
				if (lo > key.intValue()) {
					intervals.put(key, lo - 1);
					total += lo - 1 - key.intValue() + 1;
				}
			}
		}
	}

	public boolean containsIndex(int e) {
		for (Iterator i = intervals.keySet().iterator(); i.hasNext();) {
			Integer key = (Integer)i.next();
			int value = ((Integer)intervals.get(key)).intValue();
			if (e >= key.intValue() && e <= value) return true;
		}
		return false;
	}

	public int getCount() {
		return total;
	}

	public void clear() {
		intervals.clear();
		total = 0;
	}
}
