/*
 * Rebuilds the dialog's default report name whenever the run step combo fires, since that name
 * includes the step name.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// "Add Report" Dialog
class RunStepSelectionListener implements ActionListener {

	final AddReportDialog dialog;
	
	RunStepSelectionListener(AddReportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.updateReportName();
	}

}
