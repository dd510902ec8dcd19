/*
 * Background task that programs the BBR key dialog's key file into its project's device and then
 * refreshes the device. Callers may turn on a DPA checksum with setChecksum before the run. When
 * the dialog reports DPA support, runTask first sets DPA protection, and also the count and mode
 * when a checksum is on. Nothing is sent when the project is null or the key path is not valid.
 */
package ui.dlg.efuse;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

public class ProgramBbrKeyTask extends BackgroundTask {
    final BbrKeyDialog dlg;
    private final char separatorChar = "_".charAt(0);
    private boolean checkFlag;
    private boolean checksumEnabled = false;
    private int checksumValue;
    private String checksumOperand;

    public ProgramBbrKeyTask(BbrKeyDialog dialog) {
        this(dialog, true);
    }

    public ProgramBbrKeyTask(BbrKeyDialog dlg, boolean checkFlag) {
        this.dlg = dlg;
        this.checkFlag = checkFlag;
    }

    public void setChecksumEnabled(boolean isEnabled) {
        this.checksumEnabled = isEnabled;
    }

    /**
     * A null checksumValue throws on unboxing before checksumEnabled is set, and the catch then
     * leaves the checksum disabled.
     */
    public void setChecksum(Integer checksumValue, String checksumMode) {

        try {
            this.checksumValue = checksumValue;
            this.checksumEnabled = true;
            this.checksumOperand = checksumMode;
        } catch (Exception e) {
            this.checksumEnabled = false;
        }
    }

    public void runTask() {
        // The shared task status is reset to not-cancelled before any command is sent.
        CommandsProcessor.getTaskStatus().setCancelled(false);
        if (dlg.project != null && Strings.isValid(dlg.keyFilePath)) {
            if (dlg.dpaSupported) {
                // Protection is set even when the checksum is off, in which case it is set to
                // false.
                HwCommands.setDpaProtect(dlg.project, this.checksumEnabled);
                if (this.checksumEnabled) {
                    HwCommands.setDpaCount(dlg.project, this.checksumValue);
                    HwCommands.setDpaMode(dlg.project, this.checksumOperand);
                }
            }
            // Whether the project has a hardware bitstream is passed along with the key path.
            HwCommands.programBbr(dlg.project, dlg.project.hasHwBitstream(), dlg.keyFilePath);
            HwCommands.refreshDevice(dlg.project, true);
        }
    }

    public String getTaskTitle() {
        return "Program BBR Key";
    }

    public String getTaskInitialMessage() {
        return "Program BBR Key";
    }
}
