/*
 * Toggling the DPA checkbox re-runs the dialog's refreshDpaState, so the count and mode controls
 * follow the checkbox.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DpaCheckListener 
	implements ActionListener
{
final BbrKeyDialog dialog;

DpaCheckListener(BbrKeyDialog dialog) {
	this.dialog = dialog;
}

@Override
public void actionPerformed(ActionEvent event) {
	if (dialog.dpaSupported) { 
		dialog.refreshDpaState();
	}
}
}
