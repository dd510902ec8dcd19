/*
 * Packages an RTL kernel from the settings of a GenerateRTLKernelDialog, as a task that cannot be
 * cancelled and shows an indeterminate progress bar at once. runTask queues the closing of the
 * dialog and the raising of the Tcl console on the event thread. It then reads the chosen sources,
 * runs the packaging command for the selected mode and stores the sources as a preference. endTask
 * passes the return code, the dialog's parent component and the project to HRTLKernelUtils on the
 * event thread.
 */
package ui.utils.sdx.rtlkernel;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;

class RtlKernelPackagingTask implements Task {

    /**
     * Read for its source chooser, mode flags, project and parent component. Closing is only
     * queued, so these reads may happen before or after the dialog closes.
     */
    final GenerateRTLKernelDialog rtlKernelDialog;


    RtlKernelPackagingTask(GenerateRTLKernelDialog dialog) {
        rtlKernelDialog = dialog;
    }


    @Override
    public String getTaskTitle() {
        return "Generating RTL Kernel";
    }


    @Override
    public String getTaskInitialMessage() {
        return "Generating RTL Kernel...";
    }


    @Override
    public boolean canCancelTask() {
        return false;
    }


    @Override
    public void runTask() {
        SwingUtilities.invokeLater(() -> {
            rtlKernelDialog.closeDialog();

            // show the Tcl Console while the kernel is packaged
            PlanAhead.sharedInstance().bringTclConsoleToFront(null, true);
        });

        List sourceFiles = HFileUtils.toStringList(rtlKernelDialog.softwareEmulationSourcesChooser.getFiles());
        // The modes are tested in this order and at most one command runs; with none selected
        // nothing is packaged, but the preference below is still written.
        if (rtlKernelDialog.isSourcesOnlySelected()) {
            DesignCommands.packageRTLKernelSourceOnly(rtlKernelDialog.project, sourceFiles, null);
        } else if (rtlKernelDialog.isPreSynthesizedSelected()) {
            DesignCommands.packageRTLKernelPreSynthesizedKernel(rtlKernelDialog.project, sourceFiles, null);
        } else if (rtlKernelDialog.isNetlistSelected()) {
            DesignCommands.packageRTLKernelNetlist(rtlKernelDialog.project,sourceFiles, rtlKernelDialog.isEncryptNetlistSelected(), null);
        }

        // Updating preferences to software emulation sources
        if (HCollectionUtils.isValid(sourceFiles)) {
            // Valid lists are stored as URLs; otherwise an empty string replaces any earlier
            // value.
            Preferences.getInstance().setPreference("SDX_RTL_KERNEL_SOFTWARE_EMULATION_SOURCES",
                    HFileUtils.convertToURL(sourceFiles));
        } else {
            Preferences.getInstance().setPreference("SDX_RTL_KERNEL_SOFTWARE_EMULATION_SOURCES", "");
        }
    }


    @Override
    public void endTask(int returnCode) {
        SwingUtilities.invokeLater(() -> {
            HRTLKernelUtils.processEndTask(returnCode, rtlKernelDialog.parentComponent, rtlKernelDialog.project);
        });
    }


    @Override
    public boolean isIndeterminate() {
        // showing indeterminate progress bar
        return true;
    }


    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
