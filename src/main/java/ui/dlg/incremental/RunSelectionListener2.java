/*
 * Switches AddReportDialog to the run chosen in its run combo. loadRunSteps must come before
 * onRunChanged, which refills the step combo from the lists it rebuilds; the name is rebuilt last.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.ExperimentRun;

class RunSelectionListener2 implements ActionListener {

	final AddReportDialog dialog;
	
	RunSelectionListener2(AddReportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.run = (ExperimentRun)dialog.runCombo.getSelectedItem();
		dialog.loadRunSteps();
		dialog.onRunChanged();
		dialog.updateReportName();
	}

}
