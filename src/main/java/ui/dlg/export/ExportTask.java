/*
 * Export job that carries the module name, location and workspace fixed in onOK. When the job
 * runs, it reads the checkbox states from the dialog and passes everything to
 * DesignCommands.exportHardware for the active design. The job cannot be cancelled and shows
 * indeterminate progress.
 */
package ui.dlg.export;

import ui.cmd.DesignCommands;
import ui.frmwork.Task;
import ui.project.Project;

class ExportTask implements Task {

    /**
     * Holds the selected source's module name, not the SourceFile object itself.
     */
    final String sourceKey;
    final String location;
    final String workspace;
    final ExportHardwareDialog dialog;

    ExportTask(ExportHardwareDialog dialog, String sourceKey, String location, String workspace) {
        this.dialog = dialog;
        this.sourceKey = sourceKey;
        this.location = location;
        this.workspace = workspace;
    }

    @Override
    public String getTaskTitle() {
        return ExportHardwareDialog.dialogTitle;
    }

    @Override
    public String getTaskInitialMessage() {
        return "Exporting hardware data files...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        Project project = this.dialog.view.getProject();
        // A bitstream is requested only if its checkbox is both enabled and selected. A box left
        // selected while Export Hardware was unchecked, and therefore disabled, does not count.
        boolean includeBitstream = this.dialog.bitstreamCheckBox.isEnabled() && this.dialog.bitstreamCheckBox.isSelected();
        DesignCommands.exportHardware(project, project.getActiveDesign(), this.sourceKey, this.location, includeBitstream, this.dialog.exportHardwareCheckBox.isSelected(), this.dialog.launchSdkCheckBox.isSelected(), this.workspace);
    }

    @Override
    public void endTask(int status) {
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
