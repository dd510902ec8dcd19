/*
 * Dispatches report tree commands to the dialog by action command string: expand all, collapse
 * all, add, delete selected, edit selected, or run the tree's report task. Unknown commands are
 * ignored.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeCommandHandler implements ActionListener {

	final ExperimentDialog dialog;

	TreeCommandHandler(ExperimentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String s = e.getActionCommand();
		if (s.equals("expand_all"))
			dialog.reportsTree.expandAll();
		else if (s.equals("collapse_all"))
			dialog.reportsTree.collapseAll();
		else if (s.equals("new"))
			dialog.addReport();
		else if (s.equals("remove"))
			dialog.deleteSelectedReports();
		else if (s.equals(ExperimentDialog.EDIT))
			dialog.editSelectedReport();
		else if (s.equals(ExperimentDialog.generateReportAction))
			dialog.reportsTree.runTaskWithDialog();
	}
}
