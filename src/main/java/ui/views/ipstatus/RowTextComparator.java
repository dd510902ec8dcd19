/*
 * Comparator for sorting a column whose cells hold IP summaries or plain values.
 */
package ui.views.ipstatus;

import java.util.Comparator;

import ui.data.coregen.IPSummaryInst;

// compares rows by their status text, other values by their string form
class RowTextComparator implements Comparator {
	RowTextComparator(IpStatusTablePanel o) {
		owner = o;
	}

	public int compare(Object o1, Object o2) {
		String text1 = ""; //$NON-NLS-1$
		String text2 = ""; //$NON-NLS-1$

		// A null side compares as the empty string, so nulls sort before any non-empty text.
		if (o1 != null) {
			if (o1 instanceof IPSummaryInst) {
				text1 = ((IPSummaryInst) o1).getStatus(false);
			} else {
				text1 = o1.toString();
			}
		}
		if (o2 != null) {
			if (o2 instanceof IPSummaryInst) {
				text2 = ((IPSummaryInst) o2).getStatus(false);
			} else {
				text2 = o2.toString();
			}
		}

		// Case-sensitive lexical order: for example, "Zeta" sorts before "alpha" because uppercase
		// letters come before lowercase ones.
		return text1.compareTo(text2);
	}

	final IpStatusTablePanel owner;
}
