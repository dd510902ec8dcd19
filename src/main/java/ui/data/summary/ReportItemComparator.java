/*
 * Orders ReportItems by owner name with String.compareTo, so ordering is case-sensitive and both
 * names must be non-null.
 */
package ui.data.summary;

import java.util.Comparator;

class ReportItemComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		ReportItem r1 = (ReportItem) o1;
		ReportItem r2 = (ReportItem) o2;
		return compareByName(r1, r2);
	}

	public int compareByName(ReportItem i1, ReportItem i2) {
		return i1.ownerName.compareTo(i2.ownerName);
	}
}
