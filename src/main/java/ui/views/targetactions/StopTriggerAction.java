/*
 * Stops armed ILA cores that the user selected, either directly or through a selected probe or
 * device. The enable check needs an opened current target, at least one hardware ILA and a
 * non-empty ILA selection. run repeats the target and core-count checks with messages and keeps
 * only armed, selected ILAs. It then starts a non-modal StopTriggerTask for them unless a long
 * task or command is running. forceRun is passed on to the task, and suppressNoArmedMessage
 * silences the report when nothing is armed.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Collection;

import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.SelectionSync;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.IlaCoreIterator;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.ProbeInfo;
import ui.data.labtools.ProbeIterator;
import ui.data.chipscope.DebugProbe;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class StopTriggerAction extends ViewCommand {

	/**
	 * Command mode values; run always passes INDEX_ZERO to the stop task.
	 */
	static final int INDEX_NONE = -1;
	static final int INDEX_ZERO = 0;

	/**
	 * Forwarded to StopTriggerTask as its force flag; it stays false unless setForceRun is called
	 * before run.
	 */
	private boolean forceRun;
	private boolean suppressNoArmedMessage;

	public StopTriggerAction(ViewContext2 viewContext) {
		super(viewContext);
		forceRun = false;
		suppressNoArmedMessage = false;
	}

	/**
	 * Builds the task and runs it through a non-modal TaskDialog on the active main window, so the
	 * dialog does not block other windows.
	 */
	static void showStopTriggerTask(final String taskTitle, final ArrayList coreNames, final int cmdMode, final boolean forceRun) {
		StopTriggerTask stopTriggerTask = new StopTriggerTask(taskTitle, coreNames, cmdMode, forceRun);
		TaskDialog taskDialog = new TaskDialog(PlanAhead.sharedInstance().getActiveMainWindow(), stopTriggerTask);
		taskDialog.setModal(false);
		taskDialog.startLongTask();
	}

	@Override
	public boolean canShow() {
		// Show this command only for program and debug
		return wp.getDesign().isProgramDebug();
	}

	@Override
	public boolean canRun() {
		HwTarget server = LabTools.getCurrentTarget();
		return (server != null) && server.isOpened() && (LabTools.getHwIlaCount() > 0)
				&& (!LabTools.getSelectedHwIlaNames(wp.getSelection()).isEmpty());
	}

	@Override
	public boolean requiresTcl() {
		return false;
	}

	@Override
	public void run() {
		String commandTitle = getCommandTitle();
		HwTarget ilaServer = LabTools.getCurrentTarget();
		if ((ilaServer == null) || !ilaServer.isOpened()) {
			MessageDialogs.showMessage(wp.getTopLevelFrame(), "A current target must be opened before executing command: " + getCommandTitle(),
							 commandTitle, 2);
			return;
		}

		// If the cores have not been detected, then put up message that the
		// device should be programmed or refreshed
		if (LabTools.getHwIlaCount() == 0) {
			String message = "No ILA cores detected. You may need to program or refresh the device before executing command: "
					+ getCommandTitle();
			MessageDialogs.showMessage(wp.getTopLevelFrame(), message, commandTitle, 2);
			return;
		}

		ArrayList selectedCoreNames = LabTools.getSelectedHwIlaNames(wp.getSelection());
		IlaCoreIterator iter = LabTools.getHwIlas();
		ArrayList activeCoreNames = new ArrayList();
		boolean ilaConnectionLost = false;
		DeviceOptions ilaOptions;
		while (iter.hasNext()) {
			ilaOptions = iter.nextIla();

			// Only ILAs whose names are in the selected set are considered; all others skip even
			// the disconnect check.
			if (selectedCoreNames.contains(ilaOptions.getName())) {

				// Handle the ILA if it is active now.
				if (wp.getIlaRegistry().isDisconnected(ilaOptions.getName())) {
					ilaConnectionLost = true;
					wp.getIlaRegistry().setDisconnected(ilaOptions.getName(), true);
				}

				// Only trigger when:
				// 1. the ILA is armed (state other than IDLE).
				// 2. the ILA is selected or connected to the selection.

				if ("IDLE".equalsIgnoreCase(ilaOptions.getState())) {
					// core not armed
				} else if (isCoreSelected(ilaOptions)) {
					// Reached only for a non-IDLE ILA that is in the selection itself or tied to a
					// selected probe or device; a selected ILA in state IDLE is never added.
					activeCoreNames.add(ilaOptions.getName());
				}
			}
		}

		// Cannot run if task is running
		if (HSystem.isLongTaskRunning() || HSystem.isCommandRunning()) {
			// When a connection was lost the busy message is skipped, but the command still
			// returns without stopping anything.
			if (ilaConnectionLost == false) {
				String message = "A background task is running. Please wait until it completes and try again.";
				MessageDialogs.showMessage(wp.getTopLevelFrame(), message, commandTitle, 2);
			}
			return;
		}
		if (activeCoreNames.size() > 0) {
			showStopTriggerTask(getHandlerName(), activeCoreNames, INDEX_ZERO, forceRun);
		} else {
			// After setSuppressNoArmedMessage(true), an empty result becomes a silent no-op.
			if (suppressNoArmedMessage == false) {
				String message = "There are no armed ILAs.";
				MessageDialogs.showMessage(wp.getTopLevelFrame(), message, commandTitle, 2);
			}
		}
	}

	public void setForceRun(boolean forceRun) {
		this.forceRun = forceRun;
	}

	public void setSuppressNoArmedMessage(boolean suppressMessage) {
		this.suppressNoArmedMessage = suppressMessage;
	}

	/**
	 * Matches selected ILA probes by core id, and selected devices by equality against each ILA
	 * core from their core iterator. A probe match breaks out of the whole selection loop. A
	 * device match only ends that device's core scan, and the loop goes on, though the result
	 * stays true.
	 */
	private boolean isCoreConnectedToSelection(DeviceOptions ila) {
		boolean isConnected = false;
		SelectionSync selection = wp.getSelection();
		String ilaCoreName = ila.getCoreId();
		for (Selectable item : selection.getSelectables()) {
			if (item instanceof DebugProbe) {
				DebugProbe probe = (DebugProbe) item;
				if (probe.isIla()) {
					String name = LabTools.getProbeCoreId(probe);
					if (name.equals(ilaCoreName)) {
						isConnected = true;
						break;
					}
				}
			} else if (item instanceof LabDevice) {
				LabDevice device = (LabDevice) item;
				ProbeIterator iter = device.createXsdbCoreIter();
				while (iter.hasNext()) {
					ProbeInfo probe = iter.nextCore();
					if (probe.isIlaCore() == true) {
						if ((probe.getIlaCore() != null) && (probe.getIlaCore().equals(ila))) {
							isConnected = true;
							break;
						}
					}
				}
			}
		}
		return isConnected;
	}

	/**
	 * True when the ILA itself is in the selection or linked to it; when wp is null the result is
	 * false.
	 */
	private boolean isCoreSelected(DeviceOptions ila) {
		boolean isSelected = false;
		if (wp != null) {
			if (wp.getSelection().contains(ila) || isCoreConnectedToSelection(ila)) {
				isSelected = true;
			}
		}
		return isSelected;
	}

	@Override
	public String getHandlerName() {
		return "StopTrigger";
	}

	protected String getCommandTitle() {
		return ActionCommand.STOP_TRIGGER.getShortName(true);
	}

} // end StopTriggerAction class
