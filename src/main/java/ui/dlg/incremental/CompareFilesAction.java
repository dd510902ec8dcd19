/*
 * Swing action that opens a file diff dialog comparing two experiment items, left against right,
 * parented on the panel's view.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.data.experiment.ExperimentItem2;
import ui.dlg.filediff.FileDiffDialog;

class CompareFilesAction extends AbstractAction {

	final ExpRunTreePanel panel;

	CompareFilesAction(ExpRunTreePanel runTreePanel, String s, Icon icon,
			ExperimentItem2 leftItem, ExperimentItem2 rightItem) {
		super(s, icon);
		panel = runTreePanel;
		leftFile = leftItem;
		rightFile = rightItem;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The pair of items is fixed at construction, and each invocation builds a fresh dialog
		// from the two items' files.
		FileDiffDialog fileDiffDialog = new FileDiffDialog(panel.view,
				leftFile.getFile(), rightFile.getFile());
		fileDiffDialog.showDialog();
	}

	private final ExperimentItem2 leftFile;
	private final ExperimentItem2 rightFile;
}
