/*
 * Reacts to a new report type in AddReportDialog by storing it, rebuilding the default name,
 * replacing the option group with the type's defaults and reloading the options table.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.experiment.ExpReportSpec;

// "Add Report" Dialog
class ReportTypeSelectionListener implements ActionListener {

	final AddReportDialog dialog;
	
	ReportTypeSelectionListener(AddReportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Stored first because updateReportName builds the name from it.
		dialog.selectedReportType = (ExpReportSpec)dialog.reportTypeCombo.getSelectedItem();
		dialog.updateReportName();
		dialog.optionsSet = dialog.selectedReportType.getOptions(true);
		dialog.optionsMap.clear();				
        ArrayList optAsList = new ArrayList();
        optAsList.add(dialog.optionsSet);
        dialog.optionsTable.resetProperties(optAsList.iterator());
	}

}
