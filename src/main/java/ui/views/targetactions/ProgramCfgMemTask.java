package ui.views.targetactions;

import java.util.ArrayList;

import ui.cmd.HwCommands;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.dlg.designs.CriticalMessagesDialog;
import ui.frmwork.ActionCommand;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

/**
 * This is the class for the program flash background task.
 * </p>
 */
public class ProgramCfgMemTask extends BackgroundTask {

	/**
	 * Background task that programs a cfg mem part, applying each option to the device before the
	 * final program step.
	 */
	private static final String PROGRAMMING_MESSAGE = "Programming Configuration Memory Device...";

	private boolean doProgram; /// to the flash device
	private boolean doVerify; /// the flash device
	private boolean skipErase;
	private boolean skipBlankCheck;
	private boolean dataOnly;
	private boolean readback;
	private ArrayList primaryFiles;
	private ArrayList secondaryFiles;
	private CfgMemPart cfgPart;
	private String bitPath;
	private String mcsPath;
	private String ltxPath;
	private String prmPath;

	private boolean useExternalImage;
	private String externalImage;

	ViewContext2 projectTab;
	private LabDevice device;
	private CfgMemDevice cfgMemDevice;
	private boolean cfgChanged;
	private String cfgPartName;

	/**
	 * Create a Flash programming task with the options specified shown below.
	 *
	 * @param cfgPart Target part.
	 * @param doProgram Do the program.
	 * @param doVerify Do the verify.
	 * @param skipErase Skip the erase.
	 * @param skipBlankCheck Skip the blank check.
	 * @param dataOnly Data only programming.
	 * @param readback Readback verification.
	 * @param primaryFiles Primary files for programming the device.
	 * @param cfgChanged Target part differs from the current one.
	 * @param projectTabObj Targets view context.
	 */
	public ProgramCfgMemTask(CfgMemPart cfgPart, boolean doProgram, boolean doVerify, boolean skipErase,boolean skipBlankCheck, boolean dataOnly, boolean readback,
							   ArrayList primaryFiles, boolean cfgChanged, ViewContext2 projectTabObj) {
		super(projectTabObj);

		this.projectTab = projectTabObj;

		this.doProgram = doProgram;
		this.doVerify = doVerify;
		this.skipErase = skipErase;
		this.skipBlankCheck = skipBlankCheck;
		this.dataOnly = dataOnly;
		this.readback = readback;
		this.primaryFiles = primaryFiles;
		this.cfgPart = cfgPart;
		useExternalImage = false;
		this.cfgChanged = cfgChanged;
	}

	@Override
	public String getTaskTitle() {
		return ActionCommand.PROGRAM_CONFIG_MEMORY.getShortName(true);
	}

	@Override
	public String getTaskInitialMessage() {
		return PROGRAMMING_MESSAGE;
	}

	public void setFilePaths(String bitPath, String mcsPath, String ltxPath, String prmPath) {
		this.bitPath = bitPath;
		this.mcsPath = mcsPath;
		this.ltxPath = ltxPath;
		this.prmPath = prmPath;
	}

	public void setCfgPartName(String partName, String cfgPartName) {
		this.cfgPartName = cfgPartName;
	}
	public void setSecondaryFiles(ArrayList files) {
		// Drops invalid entries, so an all-empty input leaves an empty list, which counts as no
		// secondary file.
		secondaryFiles = new ArrayList();
		for(String file : (ArrayList<String>)files) {
			if(Strings.isValid(file)) {
				secondaryFiles.add(file);
			}
		}
	}

	public void setDeviceAndConfig(LabDevice device, CfgMemDevice cfgMemDevice) {
		this.device = device;
		this.cfgMemDevice = cfgMemDevice;
	}

	public void setExternalImage(boolean useExternalImage, String externalImage) {
		this.useExternalImage = useExternalImage;
		this.externalImage = externalImage;
	}

	@Override
	public boolean canCancelTask() {
		return true;
	}

	/**
	 * Readback applies only when it is requested, a program or verify is asked for, and neither
	 * erase nor blank check is skipped.
	 */
	private boolean shouldReadback() {
		return (readback && (doProgram || doVerify) && (!skipErase && !skipBlankCheck));
	}

	private boolean isEmptyList(ArrayList list) {
		if (list == null || list.size() == 0)
			return true;
		return false;
	}

	@Override
	public void runTask() {
		addMsgListener(false);
		// Get the cfg mem device first
		cfgMemDevice = LabTools.getSelectedConfigMemory(projectTab);
		device = LabTools.getSelectedDevice(projectTab);
		// If device is null, then try the cfgmem device or else always return
		if (device == null && cfgMemDevice != null) {
			device = cfgMemDevice.getDeviceHandle();
		}
		if (device == null) {
			// Nothing is done if there is no device, and no message is shown.
			return;
		}
		// Fall back to the device's cfg mem
		if (cfgMemDevice == null) {
			cfgMemDevice = device.getHwCfgMem();
		}
		byte sev = (byte)(MessageSeverity.warning.getMask() |
				MessageSeverity.critical_warning.getMask() |
				MessageSeverity.error.getMask());
		m_msgListener.setLevelMask(sev);
		programDevice();
	}

	/**
	 * The order matters: the current device is set first, then mode, files and options, and the
	 * program or SVF step always comes last.
	 */
	public void programDevice() {
		if (this.cfgChanged)
			HwCommands.setAsCurrentDevice(device, cfgPart);
		boolean isEmmcPart = cfgPart.isEmmc();

		if (!isEmmcPart) {
			HwCommands.setCfgMemMode(device, readback);
		}

		// Primary file setup
		if (isEmptyList(primaryFiles)) {
			// An empty path with count 0 sets no primary file.
			HwCommands.setCfgMemFile(device, "", 0);
		} else {
			// eMMC uses one slot for each file; other parts use the device memory count, for
			// example 2 memories with 2 files.
			HwCommands.setCfgMemFiles(device, isEmmcPart ? primaryFiles.size() : cfgMemDevice.getNumConfigurationFiles(), primaryFiles);
		}

		// Secondary file setup
		if (!device.isPrimaryOnly()) {
			int length = secondaryFiles == null ? 0 : secondaryFiles.size();
			if (isEmptyList(secondaryFiles)) {
				// Only devices that are not primary-only take secondary files: none clears the
				// setting, one is set on its own, and more use the memory count.
				HwCommands.setCfgMemPrmFile(device, "");
			} else if (length == 1) {
				HwCommands.setCfgMemPrmFile(device, (String)secondaryFiles.get(0));
			} else if (length > 1) {
				HwCommands.setCfgMemPrmFiles(device, cfgMemDevice.getNumConfigurationFiles(), secondaryFiles);
			}
		}

		// RS pins or the bin offset are set only when readback is not in effect.
		if (!shouldReadback()) {
			if (cfgPart.isBpi() && !Strings.isEmpty(bitPath)) {
				HwCommands.setCfgMemRsPins(device, bitPath);
			} else if ((cfgPart.isNand() || cfgPart.isQspi()) && !Strings.isEmpty(mcsPath)) {
				HwCommands.setBinOffset(device, mcsPath);
			}
		}

		if (Strings.isValid(ltxPath) && cfgMemDevice.isValidFsblFile(ltxPath)) {
			HwCommands.setZynqFsblFile(device, ltxPath);
		}

		if ((cfgPart.isSpi() || cfgPart.isBpi()) && !Strings.isEmpty(prmPath)) {
			HwCommands.setIoTerminationChoice(device, prmPath);
		}
		// Partition
		if ( isEmmcPart) {
			HwCommands.setEmmcPartitionSize (device, cfgPartName);
		}

		if (device.isPrimaryOnly()) {
			// Data only programming is not passed for these devices
			HwCommands.setCfgMemProgramOptions(device, doProgram, doVerify, skipErase, skipBlankCheck, false);
		} else {
			HwCommands.setCfgMemProgramOptions(device, doProgram, doVerify, skipErase, skipBlankCheck, dataOnly);
		}

		if (useExternalImage) {
			// With an external image the program step is replaced by writing an SVF file.
			HwCommands.createSvfFile(device, true, false, externalImage);
		} else {
			HwCommands.programCfgMem(device);
		}
	}

	/**
	 * Shows the collected messages, or a success notice if there are none.
	 * </p>
	 * @param planAheadTab the tab that owns the messages dialog
	 */
	@Override
	public void showMessages(PlanAheadTab planAheadTab) {
		CriticalMessagesDialog cmDlg; // Critical Messages Dialog
		int numCrit = 0;
		boolean hasCritMsgs = false;
		boolean hasErrorMsgs = false;
		boolean hasMessages = false;
		hasCritMsgs = m_msgListener.hasCriticalWarningMessages();
		if (hasCritMsgs == false) {
			hasErrorMsgs = m_msgListener.hasErrorMessages();
		}
		if ((hasCritMsgs == false) && (hasErrorMsgs == false)) {
			hasMessages = m_msgListener.hasAnyMessages();
		}
		if (hasCritMsgs || hasErrorMsgs || hasMessages) {
			cmDlg = new CriticalMessagesDialog(planAheadTab.getTopLevelFrame(), planAheadTab, getUserPreference(), m_msgListener, getTaskTitle());
			String dlgTitle = "Warning Message";
			if (hasCritMsgs) {
				dlgTitle = "Critical Messages";
			} else if (hasErrorMsgs) {
				dlgTitle = "Error Message";
			}
			cmDlg.setTitle(dlgTitle);
			cmDlg.showDialog();
		} else {
			MessageDialogs.showMessage(projectTab.getMainWindow(), "Flash programming completed successfully.", "Program Flash",
							 1);
		}
	}

	@Override
	public void endTask(int status) {
		super.endTask(status);
		Runnable r = new PropertiesRefresher(this);
		// After a part change the properties refresh runs as a task; otherwise it runs right away.
		if (this.cfgChanged) {
			HwCommands.runAsTask(r);
		} else {
			r.run();
		}
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
} // end class ProgramCfgMemTask
