/*
 * Programs a lab device in one of two modes: from a design container file, or from a bitstream
 * plus an optional probes file. The device is then refreshed. Each mode first clears the device
 * settings that belong to the other mode. After any exit state other than FAILED, the task
 * refreshes the dashboards through LaunchProgramFpgaCommand. It cannot be cancelled and shows a
 * determinate progress bar at once.
 */
package ui.views.targetactions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.design.SourceFile;
import ui.data.labtools.LabDevice;
import ui.frmwork.ActionCommand;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

class ProgramFpgaTask extends BackgroundTask {

    private LabDevice device;

    private String bitfilePath;

    private String probeFilePath;

    /**
     * An absolute path taken from the design SourceFile. While it is null, runTask uses the
     * bitstream mode.
     */
    private String designFilePath;

    private boolean debugEnabled;
    
    final LaunchProgramFpgaCommand owner;
    
    /**
     * The three-argument form leaves designFilePath null and debugEnabled false, so runTask
     * programs the bitstream without a probes file.
     */
    public ProgramFpgaTask(LaunchProgramFpgaCommand owner, LabDevice device, String path) {
        this.owner = owner;
        this.device = device;
        this.bitfilePath = path;
        this.probeFilePath = null;
    }

    public ProgramFpgaTask(LaunchProgramFpgaCommand owner, LabDevice device, String bitfilePath, String probeFilePath,
            SourceFile designFile, boolean debugEnabled) {
        this.owner = owner;
        this.device = device;
        this.bitfilePath = bitfilePath;
        this.probeFilePath = probeFilePath;
        if (designFile != null) {
            designFilePath = designFile.getFile().getAbsolutePath();
        }
        this.debugEnabled = debugEnabled;
    }

    @Override
    public String getTaskTitle() {
        return ActionCommand.PROGRAM_FPGA.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage() {
        return "Programming the device...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {

        if (designFilePath != null) {

            // In design-file mode, the probes and programming files are cleared only when set, and
            // the design file is set only when it differs from the current one.
            if (device.getProbesFile().length() > 0) {
                HwCommands.setProbesFile(device, "");
            }
            if (device.getProgramFile().length() > 0) {
                HwCommands.setProgrammingFile(device, "");
            }
            if (!device.getHwDesignFile().equals(designFilePath)) {
                HwCommands.setDeviceBitFile(device, designFilePath);
            }
            HwCommands.programHwDevices(device, debugEnabled);
        } else {
            // In bitstream mode, any design file left from design-file mode is cleared first.
            if (device.getHwDesignFile().length() > 0) {
                HwCommands.setDeviceBitFile(device, "");
            }
            // An invalid probes path becomes an empty string, which clears any probes file set
            // before.
            HwCommands.setProbesFile(device, Strings.isValid(probeFilePath) ? probeFilePath : "");
            HwCommands.programFpga(device, bitfilePath, debugEnabled);
        }
        // Runs in both modes after programming.
        HwCommands.refreshDevice(device, true);
    }

    @Override
    public void endTask(int exitState) {
        // The refresh is skipped only on FAILED; any other exit state still refreshes the
        // dashboards.
        if (exitState == TaskStatus.FAILED) {
            return;
        }

        LaunchProgramFpgaCommand.refreshDashboards(owner.viewContext);
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
