/*
 * Protocol choice handler: it stores the selected protocol in the wizard, shows the lane card and
 * makes the protocol page current.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProtocolSelectAction extends AbstractAction {
    final ProtocolSelectionPage dialog;
    
	ProtocolSelectAction( ProtocolSelectionPage dialog, String title) {
		super(title);
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		dialog.wizard.protocol = (String)dialog.protocolCombo.getSelectedItem();
		// "DisplayPort" is stored in its short form "DP".
		if (dialog.wizard.protocol.compareTo("DisplayPort") == 0) {
			dialog.wizard.protocol = "DP";
		}
		dialog.wizard.protocolPage.showLaneCard();
		dialog.wizard.setCurrentPage(dialog.wizard.protocolPage);
	}
}
