/*
 * Background search that fills the clock-domain dialog with nets of the chosen clock type. The
 * constructor gives the dialog a fresh random result name. runTask clears earlier results and
 * sends a Tcl show_objects command, and endTask empties the tree and reports when no result was
 * flagged.
 */
package ui.dlg.clockdomain;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class FindClockDomainsTask extends BackgroundTask {
	final PickClockDomainNetDialog dialog;

	public FindClockDomainsTask(PickClockDomainNetDialog pickClockDomainNetDialog) {
		super();
		dialog = pickClockDomainNetDialog;
		dialog.findCommand = "CLK_NET" + Math.random();
	}

	@Override
	public String getTaskTitle() {
		return "Find Nets as Clock Domains";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Finding Nets as Clock Domains...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		if (dialog.foundObjects != null) {
			dialog.foundObjects.clear();
		}
		dialog.searchPerformed = false;
		CommandsProcessor cp = CommandsProcessor.sharedInstance();
		dialog.view.getProject().getDebugCoreMgr(dialog.view.getNetlist()).setDefaultCoreName(dialog.findCommand);
		// Example for GLOBAL_CLOCK without hierarchy: show_objects -name <findCommand> [get_nets
		// -filter {TYPE == "GLOBAL_CLOCK"}]; ALL_CLOCK ORs the three real types together.
		String findCmd = "show_objects -name " + dialog.findCommand + " [get_nets " + (dialog.hierarchyCheckBox.isSelected() ? "-hierarchical " : "") + "-filter {TYPE == \"";
		String command;
		if (dialog.domainChooser.isAllSelected()) {
			command = findCmd + "GLOBAL_CLOCK\" || TYPE == \"LOCAL_CLOCK\" || TYPE == \"REGIONAL_CLOCK\"}]";
		} else {
			command = findCmd + dialog.domainChooser.getSelectedValue() + "\"}]";
		}
		cp.execDontEchoTclCommand(command);
	}

	@Override
	public void endTask(int status) {
		// searchPerformed was reset in runTask, so if it is still false here no results were
		// delivered, and the tree and its count are cleared.
		if (!dialog.searchPerformed) {
			dialog.clockDomainTreeModel.removeAllChildren();
			dialog.nodeCounts.put(dialog.netTree, 0);
			dialog.updateBorderTitle();
			dialog.restoreSelection(dialog.netTree);
			String message = "Nothing found for: " + dialog.domainChooser.getSelectedValue();
			MessageDialogs.showMessage(dialog, message, "Find", JOptionPane.INFORMATION_MESSAGE);
		}
		dialog.refreshInfoText();
	}
}
