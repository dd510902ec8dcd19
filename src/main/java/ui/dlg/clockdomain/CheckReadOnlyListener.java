/*
 * Refreshes the clock-domain frame's state, then, after the current event has been handled, opens
 * the debug wizard only if the project passes both the read-only check and the ready-for-debug
 * check.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.jide.wizard.TimingWizardDialog;

class CheckReadOnlyListener implements ActionListener {
	final ClockDomainFrame dialog;

	CheckReadOnlyListener(ClockDomainFrame dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ClockDomainFrame.refreshState(dialog);
		SwingUtilities.invokeLater(() -> {
			if (dialog.mainWindowContext.checkReadOnlyProject()) {
				if (dialog.mainWindowContext.checkReadyForDebug()) {
					final DebugWizard dw = new DebugWizard(dialog.mainWindowContext);
					TimingWizardDialog.show(dw);
				}
			}
		});
	}
}
