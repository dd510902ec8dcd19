package ui.data;

import java.util.Comparator;

import ui.data.ahier.AHNet;

/**
 * MembershipComparator
 */
class MembershipComparator implements Comparator {

	final Netlist target;
	final Netlist owner;

	/**
	 * @param owner
	 * @param target
	 */
	MembershipComparator(Netlist owner, Netlist target) {
		this.owner = owner;
		this.target = target;
	}

	// Note: This comparator imposes orderings that are inconsistent with
	// equals.
	public int compareMembership(AHNet o1, AHNet o2) {
		// Nets rooted in target sort first; all others tie, so a stable sort keeps their relative
		// order.
		boolean n1IsInSelected = o1.isRoot(target);
		boolean n2IsInSelected = o2.isRoot(target);

		if (n1IsInSelected && !n2IsInSelected) {
			return -1;
		}
		if (n2IsInSelected && !n1IsInSelected) {
			return 1;
		}
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object o1, Object o2) {
		return compareMembership((AHNet) o1, (AHNet) o2);
	}

}
