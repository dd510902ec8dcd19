/*
 * Keeps per-key message counts by severity, where a key joins a prefix and a short name, in two
 * maps: one for visible messages and one for hidden ones. Each value is an int array with one slot
 * per bit of the all mask, indexed by the position of a severity's lowest mask bit. Replacing,
 * removing and clearing notify the listener; increment does not, so callers use notifyChanged
 * after their increments.
 */
package ui.views.crossprobe;

import java.util.HashMap;
import java.util.Iterator;

public class SeverityTally {

	private HashMap counts = new HashMap();

	private TallyListener listener;

	private HashMap hiddenCounts = new HashMap();


	public SeverityTally(TallyListener listener) {
		this.listener = listener;
	}


	public boolean replaceEntry(String prefix, String shortName) {
		boolean retVal = false;
		// Resets only the visible entry to zeros and leaves a zero entry either way; it notifies
		// the listener and returns true only if the key already existed.
		Object result = counts.put(keyOf(prefix, shortName), new int[getSize()]);
		if (result != null) {
			retVal = true;
			if (listener != null) {
				listener.onChanged();
			}
		}
		return retVal;
	}


	public void increment(String prefix, String shortName, MessageSeverity severity, boolean isHidden) {
		String key = keyOf(prefix, shortName);
		// Hidden messages are counted apart so that totalCount leaves them out.
		HashMap map = isHidden ? hiddenCounts : counts;
		Object value = map.get(key);
		if (value == null) {
			map.put(key, new int[getSize()]);
			int[] values = (int[])map.get(key);
			// The index must stay below the array size; for example masks 1, 2 and 4 with all = 7
			// give indices 0 to 2 in a three-slot array.
			values[severityIndex(severity)]++;
		}
		else {
			int[] values = (int[])value;
			values[severityIndex(severity)]++;
		}
	}


	public void notifyChanged() {
		if (listener != null) {
			listener.onChanged();
		}
	}


	public boolean removeEntry(String prefix, String shortName) {
		// Returns true when the key existed in either map. When the key is found among the visible
		// counts, any hidden entry with the same key is removed as well.
		boolean retVal = true;
		Object removed = null;
		removed = counts.remove(keyOf(prefix, shortName));
		if (removed == null) {
			removed = hiddenCounts.remove(keyOf(prefix, shortName));
		}
		else {
			hiddenCounts.remove(keyOf(prefix, shortName));
		}

		if (removed == null) {
			retVal = false;
		}
		else if (listener != null) {
			listener.onChanged();
		}

		return retVal;
	}


	private int getSize() {
		return Integer.bitCount(MessageSeverity.all.getMask());
	}


	private int severityIndex(MessageSeverity severity) {
		return Integer.numberOfTrailingZeros(severity.getMask());
	}


	private String keyOf(String prefix, String shortName) {
		// The parts are joined with an underscore: prefix ab and name cd give ab_cd.
		return prefix + "_" + shortName;
	}


	/**
	 * Sums the visible counts only; hidden entries never enter the total.
	 */
	public int totalCount(MessageSeverity severity) {
		int total = 0;

		Iterator iter = counts.values().iterator();
		while (iter.hasNext()) {
			int[] severities = (int[])iter.next();
			total += severities[severityIndex(severity)];
		}

		return total;
	}


	/**
	 * Looks in the visible counts first, falls back to the hidden ones, and returns 0 for a key in
	 * neither.
	 */
	public int getCount(String prefix, String shortName, MessageSeverity severity) {
		int retVal = 0;

		String key = keyOf(prefix, shortName);
		Object value = counts.get(key);
		if (value == null) {
			value = hiddenCounts.get(key);
		}

		if (value != null) {
			int[] severities = (int[])value;
			retVal = severities[severityIndex(severity)];
		}

		return retVal;
	}


	public void clear() {
		counts.clear();
		hiddenCounts.clear();
		if (listener != null) {
			listener.onChanged();
		}
	}

}
