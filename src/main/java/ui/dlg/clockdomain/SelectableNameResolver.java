/*
 * Name sorter whose key for an Element2 is its netlist name from the dialog's design view; any
 * other object falls back to the superclass element name.
 */
package ui.dlg.clockdomain;

import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.NameSorter;
import ui.frmwork.NamedItem;

class SelectableNameResolver extends NameSorter {
	
	final AddNetsDialog dialog;
	
	SelectableNameResolver(AddNetsDialog dialog) {
		this.dialog = dialog;
	}
	
	protected String nameOf(Selectable obj) {
		if (obj instanceof Element2) {
			return dialog.designView.getNetlist().nameOf((Element2)obj);
		}
		return super.getElementName(obj);
	}
	
	protected String getElementName(NamedItem element) {
		return nameOf((Selectable) element);
	}
}
