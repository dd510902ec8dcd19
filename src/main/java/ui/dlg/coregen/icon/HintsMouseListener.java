/*
 * When the pointer leaves the hint text field, clears its text unless the text exactly matches a
 * name still in the owner's visiblePortNames.
 */
package ui.dlg.coregen.icon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HintsMouseListener extends MouseAdapter {
	final PortTreeRow row;

	HintsMouseListener(PortTreeRow row) {
		this.row = row;
	}

	@Override
	public void mouseExited(MouseEvent e) {
		String contents = row.owner.intelliHints.getTextComponent().getText();
		if (!row.owner.visiblePortNames.contains(contents)) {
			row.owner.intelliHints.getTextComponent().setText("");
		}
	}

}
