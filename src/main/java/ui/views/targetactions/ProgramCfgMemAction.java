/*
 * Drives configuration-memory programming from the UI. The enable checks cache the selected memory
 * and device in fields, and run shows the options dialog, resolves which memory part to program,
 * and hands every chosen option and file to a ProgramCfgMemTask started under a TaskDialog. run
 * never reads the selection itself, so it depends on canRun or canShow having filled the fields
 * first.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.dlg.common.TaskDialog;
import ui.dlg.efuse.ProgramOptionsDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ProgramCfgMemAction extends ViewCommand {
	/**
	 * device and cfgMemDevice are set by canRun and canShow and read by resolveTarget, so they
	 * hold whatever the last check saw.
	 */
	protected LabDevice device;
	protected CfgMemDevice cfgMemDevice;
	/**
	 * Reset at the start of each run and set only when the dialog picks a different part; the task
	 * then makes that part current before programming.
	 */
	private boolean cfgChanged;

	////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	////////////////////////////////////////////////////////////////////////////////

	public ProgramCfgMemAction(final ViewContext2 viewContext) {
		super(viewContext);
	}

////////////////////////////////////////////////////////////////////////////////
// CHECK METHODS
////////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean canRun() {
		cfgMemDevice = LabTools.getSelectedConfigMemory(wp);
		device = LabTools.getSelectedDevice(wp);
		// Enabled through a memory node that has a device handle, or through a device with
		// hardware config memory whose target is unlocked; canShow drops the lock test, so the
		// command stays visible but disabled on a locked target.
		boolean b = ((cfgMemDevice != null) && (cfgMemDevice.getDeviceHandle() != null)) ||
					((device != null) && (device.getHwCfgMem() != null) && !device.getTarget().isLocked());
		return b;
	}

	@Override
	public boolean canShow() {
		cfgMemDevice = LabTools.getSelectedConfigMemory(wp);
		device = LabTools.getSelectedDevice(wp);
		boolean b = ((cfgMemDevice != null) && (cfgMemDevice.getDeviceHandle() != null)) ||
					((device != null) &&
					 (device.getHwCfgMem() != null));
		return b;
	}

	private CfgMemPart resolveTarget(ProgramOptionsDialog dialog) {
		// Null when neither the cached memory nor the cached device's memory exists, which makes
		// run report a connectivity failure.
		if ((cfgMemDevice == null) && ((device == null) || (device.getHwCfgMem() == null)))
			return null;
		// The selected memory node wins over the device's own memory; a dialog part that is not
		// equal to it replaces it and sets cfgChanged, while a null dialog part keeps the
		// original.
		CfgMemPart cfgPart = cfgMemDevice != null ? cfgMemDevice.getCfgMemPart() : device.getHwCfgMem().getCfgMemPart();
		CfgMemPart selectedPartment = dialog.getPartType();
		if (selectedPartment != null && cfgPart != null && !cfgPart.equals(selectedPartment)) {
			cfgChanged = true;
			cfgPart = selectedPartment;
		}
		return cfgPart;
	}

	@Override
	public void run() {
		cfgChanged = false;
		ProgramOptionsDialog dialog = new ProgramOptionsDialog(this.getProjectTab());
		dialog.showDialog();
		if (dialog.isOK()) {
			boolean doProgram = dialog.isProgramSelected();
			boolean doVerify = dialog.isVerifySelected();
			boolean skipErase = !dialog.isEraseSelected();
			boolean skipBlankCheck = !dialog.isBlankCheckSelected();
			boolean dataOnly = dialog.isVerifyChecksumSelected();
			boolean readback = dialog.isEntireDeviceRange();
			CfgMemPart cfgPart = resolveTarget(dialog);
			if (cfgPart == null) {
				MessageDialogs.showMessage(m_mainWindow, "Please check cable connectivity. Core access failed.", "Program Flash aborted", 0);
			} else {
				// eMMC parts take the dialog's files to load; all other parts take its
				// configuration file paths.
				ArrayList primaryFiles = cfgPart.isEmmc() ? dialog.getFilesToLoad() : dialog.getConfigFilePaths();
				ProgramCfgMemTask task = new ProgramCfgMemTask(cfgPart, doProgram, doVerify, skipErase, skipBlankCheck, dataOnly, readback, primaryFiles, cfgChanged, wp);
				task.setFilePaths(dialog.getRsPinsValue(), dialog.getBinOffsetString(), dialog.getFsblPath(), dialog.getPinState());
				if (cfgPart.isEmmc()) {
					task.setCfgPartName(null, dialog.getSelectedPartitionSize().toLowerCase());
				}
				task.setSecondaryFiles(dialog.getPrmFilePaths());
				if (dialog.isSvfOnly()) {
					// In SVF-only mode the task writes an SVF file to this path instead of
					// programming the device.
					task.setExternalImage(true, dialog.getSvfFilePath());
				}
				TaskDialog taskDialog = new TaskDialog(m_mainWindow, task);
				taskDialog.startLongTask();
			}
		}
	}

	@Override
	public String getHandlerName() {
		return "ProgramCfgMem";
	}
} // end class ProgramCfgMemAction
