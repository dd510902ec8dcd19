/*
 * Orders SourceFile objects by name, ignoring case.
 */
package ui.views.dragdrop;

import java.util.Comparator;

import ui.data.design.SourceFile;

class SourceNameComparator implements Comparator {

	final OpenSourceTreePanel panel;
	SourceNameComparator(final OpenSourceTreePanel panel) {
		this.panel = panel;
	}

	public int compareByName(final SourceFile o1, final SourceFile o2) {
		return o1.getName().compareToIgnoreCase(o2.getName());
	}

	public int compare(final Object o1, final Object o2) {
		// Both arguments are cast to SourceFile, so comparing any other type throws
		// ClassCastException.
		return compareByName((SourceFile)o1, (SourceFile)o2);
	}
}
