/*
 * Runs the confirmed delete, unassign or unplace action as a background task over a list of object
 * types held by the owning DeleteConfirmDialog. runTask opens a source command on the shared
 * CommandsProcessor and calls owner.performDelete for each ordinary type. endTask closes any
 * pending command group and the source command, lifts the floorplan suspension, and only then
 * handles comment blocks and XDC commands. endTask has to follow runTask, because it balances the
 * startSourceCommand and setSuspended(true) calls made there.
 */
package ui.dialog;

import java.util.ArrayList;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.RsbObjectType;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.frmwork.CommandFailedException;
import ui.views.save.ContentView;
import ui.views.messages.BackgroundTask;

class ConfirmTask extends BackgroundTask {

	@Override
	public String getTaskTitle() {
		return "Confirm " + owner.mode.getCapitalizedCaption();
	}

	@Override
	public String getTaskInitialMessage() {
		return owner.mode.getCaption();
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// The floorplan stays suspended for the whole run and is switched off only in endTask.
		if (updateFloorplan) {
			owner.tab.getDesign().getFloorplan().setSuspended(true);
		}
		CommandsProcessor processor = CommandsProcessor.sharedInstance();
		// Opened before any delete so that every delete in the loop falls under one source
		// command; it is closed in endTask.
		processor.startSourceCommand();
		super.runTask();
		try {
			// The first CommandFailedException leaves this loop and skips every later type; the
			// catch below drops it without reporting anything.
			for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
				ResourceItem item = (ResourceItem) iterator.next();
				// comment blocks and XDC commands are handled in endTask, after the source command finishes
				if (item.equals(RsbObjectType.RSB_COMMENT_BLOCK) || item.equals(ObjectType.XDC_COMMAND))
					continue;
				ArrayList selectables = owner.selectablesOfType(item);
				// An empty HW_SIO_SCAN selection is skipped rather than passed on; every other
				// type reaches performDelete even when its list is empty.
				if (item == ObjectType.HW_SIO_SCAN && selectables.size() == 0)
					continue;
				boolean flag = owner.isCountedType(item);
				// Only PHY_BLOCK lists with two or more entries are reordered before deletion,
				// since a single entry needs no sort.
				if (item == ObjectType.PHY_BLOCK && selectables.size() > 1)
					owner.sortSelectables(selectables);
				owner.performDelete(item, selectables, flag);
			}

		} catch (CommandFailedException _ex) {
		}
	}

	@Override
	public void endTask(int i) {
		// A command group is finished only when one is still pending after the deletes.
		if (owner.commandsProcessor.isStartGroupPending())
			owner.commandsProcessor.finishCommandGroup();
		CommandsProcessor.sharedInstance().finishSourceCommand();
		if (updateFloorplan) {
			owner.tab.getDesign().getFloorplan().setSuspended(false);
		}
		ResourceItem item;
		// Second pass, run after the source command is finished: comment blocks and XDC commands
		// each catch their own failure, so one failing does not stop the other.
		for (Iterator iterator = blocks.iterator(); iterator.hasNext();)
			if ((item = (ResourceItem) iterator.next()).equals(RsbObjectType.RSB_COMMENT_BLOCK)) {
				try {
					owner.performDelete(item, owner.selectablesOfType(item), false);
				} catch (CommandFailedException _ex) {
				}
			} else if (item.equals(ObjectType.XDC_COMMAND))
				try {
					owner.performDelete(item, owner.selectablesOfType(item), false);
				} catch (CommandFailedException _ex) {
				}

		// The parent's cleanup runs last, after both passes.
		super.endTask(i);
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}

	/**
	 * Raw list of ResourceItem types, processed in list order.
	 */
	final ArrayList blocks;
	/**
	 * When true, the design's floorplan stays suspended from the start of runTask until endTask.
	 */
	final boolean updateFloorplan;
	final DeleteConfirmDialog owner;

	ConfirmTask(DeleteConfirmDialog dialog, ContentView view, boolean flag,
			java.util.ArrayList blockList) {
		super((ui.views.save.PlanAheadTab) view);
		owner = dialog;
		updateFloorplan = flag;
		blocks = blockList;
	}
}
