/*
 * On a tree selection change, first offers to commit pending edits when selection handling is
 * enabled and the panel reports changes. It then shows the details of the selected strategy if
 * exactly one is selected, hides the details otherwise, and finally refreshes the toolbar.
 */
package ui.dlg.options;

import java.util.AbstractList;

import javax.swing.JOptionPane;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import ui.data.experiment.ExperimentItem;
import ui.utils.swing.MessageDialogs;

class StrategySelectionListener implements TreeSelectionListener {

	final RunStrategyPanel	panel;



	StrategySelectionListener(RunStrategyPanel p) {
		panel = p;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		// Are there changes to be saved?
		if (panel.selectionEnabled && panel.isModified()) {
			String msg = "Would you like to commit changes to the strategy?";
			String title = "Changes Found in " + panel.currentStrategy.getName();
			int result = MessageDialogs.showConfirmDialog(	panel, msg, title, JOptionPane.YES_NO_OPTION);
			// Only a result of 0, the value of JOptionPane.YES_OPTION, commits; any other answer
			// leaves the changes uncommitted.
			if (result == 0) panel.commitChanges();
		}

		// Can't do a display if more than one selection is made.
		AbstractList selected = panel.getSelectedStrategies();
		// Zero or several selected strategies both hide the details.
		if (selected.size() != 1) {
			panel.hideDetails();
		}
		else {
			panel.showStrategy((ExperimentItem) selected.get(0));
		}

		panel.updateToolbar();
	}

}
