/*
 * Supplies the names used to sort search results: Element2 objects are named by their hierarchical
 * name in the dialog's netlist, others by the base class's element name.
 */
package ui.dlg.clockdomain;

import ui.data.Selectable;
import ui.data.common.NameSorter;
import ui.data.ahier.Element2;
import ui.frmwork.NamedItem;

class SelectableNameProvider extends NameSorter {
	final PickClockDomainNetDialog dialog;

	SelectableNameProvider(PickClockDomainNetDialog o) {
	    this.dialog = o;
	}

	protected String getDisplayName(Selectable selectable) {
		if (selectable instanceof Element2) {
			return dialog.view.getNetlist().getHierName((Element2) selectable);
		} else {
			// Calling the base method skips the override below, which would cast the object and
			// call back into this method.
			return super.getElementName(selectable);
		}
	}

	@Override
	protected String getElementName(NamedItem object) {
		return getDisplayName((Selectable) object);
	}
}
