/*
 * Deletes the selected cell instances after a yes/no confirmation. canShow shows the entry only
 * when the selection holds instances alone and the fed command layer accepts them. run asks the
 * user, then starts DeleteCellsTask, which reads the cells again through getSelectedCells.
 */
package ui.views.edit.actions;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.dlg.common.TaskDialog;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class DeleteCellsAction extends FloorplanBaseCommand {
	public DeleteCellsAction(ViewContext context) {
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

		if (!view.getFloorplan().getSelection().containsOnlyKind(ObjectType.INSTANCE, true)) {
			return false;
		}
		if (!view.getFedCmds().canDeleteCells(getSelectedCells())) {
			return false;
		}
		return canRun();
	}


	@Override
	protected void run() {
		// The count is spelled out by wordifyNumber, and only a count of 1 takes a bare "?", so
		// one cell ends in "cell?" and two in "cells?".
		String msg = "Are you sure you want to delete " + Strings.wordifyNumber(getSelectedCount(), false) + " cell";
		msg += ((getSelectedCount() == 1) ? "?" : "s?");
		// Only an explicit Yes goes on to delete; any other answer cancels.
		if (MessageDialogs.showOptionDialog(view.getTopLevelFrame(), msg, "Cell Deletion", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		new TaskDialog(app.getTopLevelFrame(), new DeleteCellsTask(this)).startLongTask();
	}


	@Override
	public String getHandlerName() {
		return "DeleteCells";
	}


	/**
	 * Counts the whole selection via size2; canShow has already limited the selection to
	 * instances.
	 */
	private int getSelectedCount() {
		return view.getFloorplan().getSelection().size2();
	}


	/**
	 * Package-private so DeleteCellsTask can fetch the list when it runs instead of receiving a
	 * copy.
	 */
	final ArrayList getSelectedCells() {
		return FedUtils.instancesInSelection(view.getFloorplan().getSelection());
	}
}
