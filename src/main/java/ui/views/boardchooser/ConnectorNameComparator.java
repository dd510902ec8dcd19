/*
 * Orders BoardComponent objects by name using the natural string comparator from Strings, for
 * sorting ConnectionsTableModel rows; compare casts both arguments, so other element types throw
 * ClassCastException.
 */
package ui.views.boardchooser;

import java.util.Comparator;

import ui.data.BoardComponent;
import ui.utils.Strings;

class ConnectorNameComparator implements Comparator {
	final ConnectionsTableModel model;

	ConnectorNameComparator(final ConnectionsTableModel model) {
		this.model = model;
	}

	public int compareByName(final BoardComponent c1, final BoardComponent c2) {
		return Strings.getNaturalComparator().compare(c1.getName(), c2.getName());
	}

	@Override
	public int compare(final Object o1, final Object o2) {
		return compareByName((BoardComponent) o1, (BoardComponent) o2);
	}
};
