/*
 * Opens the power estimation settings and report for the current design. It is shown once the
 * design is synthesized or implemented, and it is limited to the netlist planning and results
 * analysis tasks. run first rejects devices the power data factory does not support, then stops if
 * the timing check fails. It then reuses one PowerSettingsDialog, loads fresh settings into it and
 * shows the report file set through setReportFile.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.data.device.DeviceInfo;
import ui.data.power.PowerDataFactory;
import ui.dlg.powersettings.PowerSettingsDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.frmwork.ActionCommand;
import ui.frmwork.TaskEndedListener;
import ui.project.Design;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.reports.handlers.AbstractTimingSummaryCommand;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

public class ShowPowerEstimationAction extends ViewCommand
{
    /**
     * Created on the first successful run and kept for later runs, so repeated invocations reuse
     * one dialog.
     */
    PowerSettingsDialog powerDialog;
    private String                reportFile;

    TaskEndedListener             dialogContext;

    public ShowPowerEstimationAction(ViewContext2 vctx)
    {
        this(vctx, null);
    }

    public ShowPowerEstimationAction(ViewContext2 vctx, TaskEndedListener resultReceiver)
    {
        super(vctx);
        dialogContext = resultReceiver;
    }

    public boolean canRun()
    {
        // Whether the command can run is delegated to canShowCommand.
        return canShowCommand();
    }

    public boolean canShow()
    {
        final Design design = wp.getDesign();
        return (design.isImplemented() || design.isSynthesized());
    }

    @Override
    public boolean isAvailableFor(final DesignTask task)
    {
        // Restricts the command to the netlist planning and results analysis design tasks.
        return task.equals(DesignTask.NETLIST_PLANNING) || task.equals(DesignTask.RESULTS_ANALYSIS);
    }

    public void setReportFile(String file)
    {
        reportFile = file;
    }

    public void run()
    {
        final Design design = wp.getDesign();

        PowerDataFactory powerDataFactory = new PowerDataFactory(design.getFloorplan());
        // The factory is built from the design's floorplan. An unsupported device shows an error
        // message and ends the run before any dialog is created.
        if (!powerDataFactory.isSupportedDevice(design.getDevice()))
        {
            showUnsupportedDevice(design);
            return;
        }
        // The timing check reports its own failure, so the method simply returns here.
        if (!AbstractTimingSummaryCommand.checkTimingSupported(wp.getMainWindow()))
        {
            return;
        }

        if (!BaseDialogUtils.isNotNull(powerDialog))
        {
            powerDialog = new PowerSettingsDialog(wp, powerDataFactory);
        }
        // Settings are pushed on every run, including when the dialog is reused, so it reflects
        // the current floorplan's factory rather than the one it was built with.
        powerDialog.setSettings(powerDataFactory);

        // reportFile is null unless setReportFile was called before run.
        powerDialog.showReport(reportFile);
    }

    private void showUnsupportedDevice(Design design)
    {
        String family = design.getDevice().getFamily();
        DeviceInfo.isKnownFamily(family);
        String title = ActionCommand.POWER_ESTIMATION.getShortName(true);
        // The message uses the design's part label, while the dialog title is the command's short
        // name.
        String msg = "Device " + design.getPartLabel() + " is not supported for Power Estimation.";
        MessageDialogs.showMessage(wp.getTopLevelFrame(), msg, title, JOptionPane.ERROR_MESSAGE);
    }

    public String getHandlerName()
    {
        return "ShowPowerEstimation";
    }

}
