/*
 * Whenever the step combo fires an action, copies its selected item into the dialog's selectedStep
 * field, so that field always follows the combo's current choice.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.ExpFlowStep;

class ComboChangeListener implements ActionListener {

	final AbstractReportDialog dialog;

	ComboChangeListener(AbstractReportDialog abstractReportDialog) {
		this.dialog = abstractReportDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.selectedStep = (ExpFlowStep) dialog.stepCombo.getSelectedItem();
	}
}
