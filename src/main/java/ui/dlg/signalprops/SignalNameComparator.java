/*
 * Orders signal interfaces by their names, using the base class's natural-order comparison, for
 * sorting tree children.
 */
package ui.dlg.signalprops;

import ui.data.signal.SignalInterface;
import ui.utils.sort.NaturalOrderComparator;

class SignalNameComparator extends NaturalOrderComparator {
	final SelectInterfaceDialog d;

	SignalNameComparator(SelectInterfaceDialog d) {
		this.d = d;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return super.compare(((SignalInterface)o1).getName(), ((SignalInterface)o2).getName());
	}
}
