/*
 * Copies the protocol combo's current choice, both its text and its index, into the owning page's
 * wizard each time the combo fires an action.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProtocolChangeListener implements ActionListener {
	final ProtocolSelectionPage page;

	ProtocolChangeListener(ProtocolSelectionPage page) {
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {                                   
		// The name is stored before the index check below, so that check can replace it for index
		// 3.
		page.wizard.protocol = page.protocolCombo.getSelectedValue();
		page.wizard.protocolIndex = page.protocolCombo.getSelectedIndex();

		// DisplayPort is passed on under its short name
		if( page.wizard.protocolIndex == 3 )
			page.wizard.protocol = "DP";
	}
}
