/*
 * Task run by a TaskDialog that searches a source file for a part name and then selects a matching
 * device on the default part page. runTask stores the found name in foundPart and reports it as
 * status; endTask turns it into a device, falling back to an architecture default or the project
 * name page's default device. A message about the fallback appears only when the file differs from
 * the wizard's lastScannedFile, which endTask then updates.
 */
package ui.dlg.newproject;

import java.io.File;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.data.device.Arch;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceLookup;
import ui.frmwork.Task;
import ui.project.Project;
import ui.project.projecti;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

/**
 * Background task that scans a file for its default part.
 */
class PartScanTask implements Task {
	String foundPart;
	final File file;
	final String fileName;
	final DefaultPartPage page;

	PartScanTask(DefaultPartPage page, File file, String fileName) {
		this.page = page;
		this.file = file;
		this.fileName = fileName;
	}

	@Override
	public String getTaskTitle() {
		return "Default Part";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Scanning file " + file.getName() + " for default part...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		foundPart = projecti.ProjUtils_searchForPart(fileName);
		String message = "Found part name '" + foundPart + "'";
		CommandsProcessor.getTaskStatus().changeStatus(message);
	}

	@Override
	public void endTask(int returnCode) {
		StringBuilder messageBuilder = new StringBuilder();
		DeviceInfo2 newDevice = Project.findGlobalPart(foundPart);
		if(newDevice == null) {
			if(Strings.isValid(foundPart)) {
				messageBuilder.append("Part " + foundPart + " in file " + file.getName() + " is either obsolete or does not exist in the current installation.");
			} else {
				messageBuilder.append("No part found in file " + file.getName() + ".");
			}
			// If the name matches no device but its architecture is found, that architecture's
			// default part is used; otherwise the project name page's default device.
			Arch arch = DeviceLookup.findArch(foundPart);
			if(arch == null)
				newDevice = page.wizard.projectNamePage.getDefaultDevice();
			else
				newDevice = Project.getDefaultPart(arch);
		}

		if(messageBuilder.length() > 0) {
			if(newDevice != null)
				messageBuilder.append(" Defaulting to " + newDevice.getName() + ".");
			// Rescanning the same file name, compared ignoring case, suppresses the repeated
			// message but still reselects the device.
			if(!page.wizard.lastScannedFile.equalsIgnoreCase(fileName)) {
				MessageDialogs.showMessage(page.wizard, messageBuilder.toString(), "Default Part", JOptionPane.INFORMATION_MESSAGE);
			}
		}

		if(newDevice != null)
			page.partTable.setSelectedPart(newDevice);
		// Recorded after the selection so that a later scan of the same file stays silent.
		page.wizard.lastScannedFile = fileName;

	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
	    return false;
	}
}
