/*
 * Background task that applies the program options dialog's choices to a configuration memory. The
 * constructor takes the operation flags and data blocks, and setFiles and setSecurityKey supply
 * more values before the run. runTask looks up the memory and device again through LabTools and
 * writes them back into the dialog. It then sets the memory part when it differs and sends
 * HwCommands for the mode, the files, the settings for each kind of part and the program options.
 * Only warnings, critical warnings and errors reach its message listener.
 */
package ui.dlg.efuse;

import java.util.ArrayList;

import ui.cmd.HwCommands;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.frmwork.ActionCommand;
import ui.utils.Strings;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.BackgroundTask;

class ProgramConfigTask extends BackgroundTask {

    private static final String PROGRAM_CONFIG_TITLE = "Programming Configuration Memory Device...";

    private boolean eraseFlag,
            programFlag,
            verifyFlag,
            verifyChecksumFlag,
            checksumFlag,
            blankCheckFlag;
    private String bitFile, hexFile, svfFile, jedecFile;
    private ArrayList dataBlocks, extraBlocks;
    private CfgMemPart memPart;
    private String securityKey;

    final ProgramOptionsDialog dlg;

    public
    ProgramConfigTask(
            ProgramOptionsDialog dlg,
            CfgMemPart memPart,
            boolean eraseFlag,
            boolean programFlag,
            boolean verifyFlag,
            boolean verifyChecksumFlag,
            boolean checksumFlag,
            boolean blankCheckFlag,
            ArrayList dataBlocks,
            ArrayList extraBlocks) {
        super(dlg.project);
        this.dlg = dlg;
        this.eraseFlag = eraseFlag;
        this.programFlag = programFlag;
        this.verifyFlag = verifyFlag;
        this.verifyChecksumFlag = verifyChecksumFlag;
        this.checksumFlag = checksumFlag;
        this.blankCheckFlag = blankCheckFlag;
        this.dataBlocks = dataBlocks;
        this.extraBlocks = extraBlocks;
        this.memPart = memPart;
    }

    public String getTaskTitle() {
        return ActionCommand.PROGRAM_CONFIG_MEMORY.getShortName(true);
    }

    public String getTaskInitialMessage() {
        return PROGRAM_CONFIG_TITLE;
    }

    public void setFiles(String bit, String hex, String svf, String jedec) {
        bitFile = bit;
        hexFile = hex;
        svfFile = svf;
        jedecFile = jedec;
    }

    public boolean canCancelTask() {
        return true;
    }

    public void runTask() {
        addMsgListener(false);
        // The three severity masks are ORed into one byte, so only these severities pass the
        // listener's level mask.
        byte b = (byte) (MessageSeverity.warning.getMask() |
                MessageSeverity.critical_warning.getMask() |
                MessageSeverity.error.getMask());
        m_msgListener.setLevelMask(b);

        LabDevice param = null;
        dlg.cfgMemDevice = LabTools.getSelectedConfigMemory(dlg.project);
        dlg.device = LabTools.getSelectedDevice(dlg.project);
        // Falls back to LabTools' current device when the project has no selected device.
        if (dlg.device == null) dlg.device = LabTools.getCurrentDevice();

        // Commands go to the memory's own device handle when it has one.
        if (dlg.cfgMemDevice != null) {
            param = dlg.cfgMemDevice.getDeviceHandle();
        }
        // Without a handle, the device itself is the target, but only once it is known to have a
        // configuration memory; with neither, the task returns and sends nothing.
        if (param == null) {
            if (dlg.device == null)
                return;
            dlg.cfgMemDevice = dlg.device.getHwCfgMem();
            if (dlg.cfgMemDevice == null) {
                return;
            }
            param = dlg.device;
        }
        CfgMemPart p = (dlg.cfgMemDevice != null ? dlg.cfgMemDevice.getCfgMemPart() : dlg.device.getHwCfgMem().getCfgMemPart());
        // The chosen part is sent only when no part is set or it differs from the current one, so
        // an unchanged part is not sent again.
        if (p == null) {
            if (memPart != null) {
                HwCommands.setCfgMemPart(dlg.device, memPart);
            }
        } else {
            if (memPart != null && !memPart.equals(p)) {
                HwCommands.setCfgMemPart(dlg.device, memPart);
            }
        }
        // With no part chosen, the current part is used.
        if (memPart == null) memPart = p;
        // With neither a chosen part nor a current one, the task stops before setting the mode.
        if (memPart == null) return;
        // blankCheckFlag is passed as the memory mode.
        HwCommands.setCfgMemMode(dlg.device, blankCheckFlag);

        // For eMMC parts the second argument given to setSecurityKey is passed to
        // setEmmcPartitionSize.
        if (memPart.isEmmc()) {
            HwCommands.setEmmcPartitionSize(
                    dlg.device,
                    securityKey);
        }

        if (dataBlocks != null && dataBlocks.size() > 0) {
            // eMMC parts use one count per data block, so three blocks give 3; other parts use the
            // memory's configured number of files.
            int blockCount = memPart.isEmmc() ? dataBlocks.size() : dlg.cfgMemDevice.getNumConfigurationFiles();
            HwCommands.setCfgMemFiles(
                    param,
                    blockCount,
                    dataBlocks);
        }
        // On MPSoC or ACAP family devices, a non-empty svfFile is passed to setZynqFsblFile.
        if ((dlg.device.isMpsocFamily() || dlg.device.isAcapFamily()) && (!Strings.isEmpty(svfFile))) {
            HwCommands.setZynqFsblFile(dlg.device, svfFile);
        }
        // BPI with a bitFile sets the RS pins; otherwise NAND or QSPI with a hexFile sets the bin
        // offset. At most one of the two is sent.
        if (memPart.isBpi() && !Strings.isEmpty(bitFile)) {
            HwCommands.setCfgMemRsPins(dlg.device, bitFile);
        } else if ((memPart.isNand() || memPart.isQspi()) && !Strings.isEmpty(hexFile)) {
            HwCommands.setBinOffset(dlg.device, hexFile);
        }
        // This check is separate from the one above, so a BPI part can get both the RS pins and
        // this setting.
        if ((memPart.isBpi() || memPart.isSpi()) && !Strings.isEmpty(jedecFile)) {
            HwCommands.setIoTerminationChoice(dlg.device, jedecFile);
        }
        // On Zynq the checksum option is always sent as false and the extra blocks are never sent;
        // other devices get checksumFlag and, when extraBlocks is not empty, the PRM files.
        if (dlg.device.isZynq()) {
            HwCommands.setCfgMemProgramOptions(param,
                    eraseFlag,
                    programFlag,
                    verifyFlag,
                    verifyChecksumFlag,
                    false);
        } else {
            HwCommands.setCfgMemProgramOptions(param,
                    eraseFlag,
                    programFlag,
                    verifyFlag,
                    verifyChecksumFlag,
                    checksumFlag);
            if (extraBlocks != null && extraBlocks.size() > 0) {
                HwCommands.setCfgMemPrmFiles(param,
                        dlg.cfgMemDevice.getNumConfigurationFiles(),
                        extraBlocks);
            }
        }
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    public boolean showProgressBarImmediately() {
        return false;
    }

    /**
     * Only the second argument is kept; runTask uses it for the eMMC partition size.
     */
    public void setSecurityKey(String s, String sb) {
        this.securityKey = sb;
    }
}
