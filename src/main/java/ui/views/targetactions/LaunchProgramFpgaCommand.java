/*
 * Runs the program-device wizard for the selected lab device. On OK, it makes the device chosen in
 * the wizard current and starts a ProgramFpgaTask in an auto-closing task dialog. The bitstream
 * and probes paths are converted to forward slashes before they reach the task. The static
 * refreshDashboards, called by the task when it ends without failure, refreshes every dashboard of
 * the selected project tab and reports the busy ILA cores.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.data.design.SourceFile;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.IlaCoreIterator;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.dlg.ibert.ProgramFpgaDialog;
import ui.utils.Strings;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.project.DashboardManager;

public class LaunchProgramFpgaCommand extends ViewCommand {

    public LaunchProgramFpgaCommand(ViewContext2 cp) {
        super(cp);
    }

    @Override
    public boolean canRun() {
        LabDevice device = LabTools.getSelectedDevice(viewContext);
        if (device != null) {
            HwTarget target = device.getTarget();
            // Enabled only for a programmable, ready device whose target exists and is connected.
            // canShow drops the connection and readiness checks, so the item can be visible but
            // disabled.
            return (target != null && target.isConnected() && device.isProgrammable() && device.isReady());
        }
        return false;
    }

    @Override
    public boolean canShow() {
        LabDevice device = LabTools.getSelectedDevice(viewContext);
        return device != null && device.isProgrammable();
    }

    @Override
    public void run() {
        // Rechecks canRun, so a call made while the device is not usable does nothing.
        if (!canRun()) {
            return;
        }
        LabDevice device = LabTools.getSelectedDevice(viewContext);
        ProgramFpgaDialog wizard = new ProgramFpgaDialog(viewContext, device);
        wizard.showDialog();
        if (wizard.isOK()) {
            String bitfile = wizard.getBitstreamPath();
            // The device chosen in the wizard, not the one taken from the selection, becomes
            // current and is the one programmed.
            LabDevice targetDevice = wizard.getSelectedDevice();
            LabTools.setCurrentDevice(targetDevice);
            // Normalize backward slashes to forward slashes
            bitfile = bitfile.replaceAll("\\\\", "/");

            String probeFile = wizard.getProbesPath();
            // Only a valid probes path is normalized. ProgramFpgaTask applies the same
            // Strings.isValid test and treats an invalid path as no probes file.
            if (Strings.isValid(probeFile)) {
                probeFile = probeFile.replaceAll("\\\\", "/");
            }

            SourceFile designFile = wizard.getSelectedContainer();
            ProgramFpgaTask task = new ProgramFpgaTask(this, targetDevice, bitfile, probeFile, designFile,
                    wizard.isEosCheckEnabled());

            TaskDialog taskDialog = new TaskDialog(m_mainWindow, task);
            taskDialog.setAutoClose(true);
            taskDialog.startLongTask();
        }
    }

    @Override
    public String getHandlerName() {
        return "LaunchProgramFpga";
    }

    /**
     * Refreshes all hardware dashboards and reports the ILA cores that are busy.
     */
    public static void refreshDashboards(ViewContext2 context) {

        PlanAheadTab2 projectView = context.getPlanAheadTab().getSelectedTab();
        DashboardManager dashboards = projectView.getDashboardManager();
        // Every dashboard view of the selected tab is refreshed, not only the ones tied to the
        // programmed device.
        for (HardwareDashboard dashboard : (Collection<HardwareDashboard>) dashboards.getDashboardViews()) {
            dashboard.refreshWaveforms();
        }

        // Collect the names of the busy ILA cores
        ArrayList<String> enabledCores = new ArrayList<String>();

        IlaCoreIterator iter = LabTools.getHwIlas();
        while (iter.hasNext()) {
            DeviceOptions dev = iter.nextIla();
            if (dev.isBusy()) {
                enabledCores.add(dev.getName());
            }
        }

        if (!enabledCores.isEmpty()) {
            // invokeLater queues the status display on the Swing event thread. Nothing is shown
            // when no ILA is busy.
            SwingUtilities.invokeLater(() -> BaseSegmentTreePanel.showStatus(enabledCores, projectView, false));
        }
    }
}
