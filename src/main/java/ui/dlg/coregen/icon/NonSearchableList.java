/*
 * List that turns off Swing's type-ahead: getNextMatch always returns -1, meaning no row matches,
 * so typed keys never move the selection.
 */
package ui.dlg.coregen.icon;

import javax.swing.text.Position;

import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;

class NonSearchableList extends HList {
	final InterfacePortMappingPanel dialog;

	NonSearchableList(InterfacePortMappingPanel dialog, HResource args) {
		super(args);
		this.dialog = dialog;
	}

	@Override
	public int getNextMatch(String prefix, int startIndex, Position.Bias bias) {
		return -1;
	}
}
