/*
 * Deletes the selected ports after a yes/no confirmation. Ports appear in the selection as Signal
 * objects, and getSelectedPortSignals maps each one to its terminal. Those terminals go to the
 * floorplan API's per-item canDelete, then to the fed command layer's canDeletePorts, and finally
 * to DeletePortsTask. run only forwards to showDeleteConfirm, which asks before starting the task.
 */
package ui.views.edit.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.dlg.common.TaskDialog;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class DeletePortsAction extends FloorplanBaseCommand {
	public DeletePortsAction(ViewContext context) {
		super(context);
	}


	@Override
	public boolean canRun() {
		return app.hasProject();
	}


	@Override
	public boolean canShow() {
		if (!FedUtils.canRunFedTab(this, true, false, true)) {
			return false;
		}

		// The menu entry is shown only when every selected port passes canDelete, and hidden when
		// at least one does not.
		if (!canDeleteSelectedPorts()) {
			return false;
		}

		if (!view.getFloorplan().getSelection().containsOnlyKind(ObjectType.PORT, true)) {
			return false;
		}

		// canDeletePorts is given the terminals from getTerm, not the Signal objects themselves.
		if (!view.getFedCmds().canDeletePorts(getSelectedPortSignals())) {
			return false;
		}

		return canRun();
	}


	@Override
	protected void run() {
		showDeleteConfirm();
	}


	private void showDeleteConfirm() {
		// Only a count of 1 takes a bare "?", so one port reads "port?" and three read "ports?".
		String msg = "Are you sure you want to delete " + Strings.wordifyNumber(getSelectedCount(), false) + " port";
		msg += ((getSelectedCount() == 1) ? "?" : "s?");
		// Only an explicit Yes goes on to delete; any other answer cancels.
		if (MessageDialogs.showOptionDialog(view.getTopLevelFrame(), msg, "Port Delete", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		new TaskDialog(app.getTopLevelFrame(), new DeletePortsTask(this)).startLongTask();
	}


	@Override
	public String getHandlerName() {
		return "DeletePorts";
	}


	private int getSelectedCount() {
		return view.getFloorplan().getSelection().size2();
	}


	/**
	 * Walks the selection list and keeps only Signal entries, adding each one's terminal. Other
	 * selected objects are skipped, so the list can hold fewer entries than its initial capacity.
	 * Package-private so DeletePortsTask uses the same mapping.
	 */
	final ArrayList getSelectedPortSignals() {
		ArrayList pinTermList = new ArrayList(getSelectedCount());
		List list = view.getFloorplan().getSelection().getSelectionList();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Selectable obj = (Selectable) iter.next();
			if (obj instanceof Signal) {
				pinTermList.add(((Signal) obj).getTerm());
			}
		}
		return pinTermList;
	}


	/**
	 * Returns false at the first terminal the floorplan API refuses. If no Signal entries are
	 * found, the loop never runs and the result is true.
	 */
	private boolean canDeleteSelectedPorts() {
		if (!view.getFloorplan().getSelection().containsOnlyKind(ObjectType.PORT, true)) {
			return false;
		}

		ArrayList termList = getSelectedPortSignals();
		Iterator iter = termList.iterator();
		while (iter.hasNext()) {
			TerminalObject term = (TerminalObject) iter.next();
			if (!view.getFloorplan().getFloorplanApi().canDelete(term)) {
				return false;
			}
		}
		return true;
	}
}
