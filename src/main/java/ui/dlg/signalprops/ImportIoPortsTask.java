/*
 * Background task that imports I/O ports from the file named in ImportIoPortsDialog, as CSV or XDC
 * depending on the dialog's radio choice. On success it then runs ImportPortsLauncher for the same
 * file. All inputs are read from the dialog's fields at run time.
 */
package ui.dlg.signalprops;

import java.io.File;

import ui.cmd.PlaceCommands;
import ui.cmd.PortCommands;
import ui.data.common.TaskStatus;
import ui.views.portinference.ImportPortsLauncher;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class ImportIoPortsTask extends BackgroundTask {
    final ImportIoPortsDialog dialog;

    ImportIoPortsTask(ImportIoPortsDialog dialog, PlanAheadTab view) {
        super(view);
        this.dialog = dialog;
    }

    @Override
    public String getTaskTitle() {
        return "Import I/O Ports";//$NON-NLS-1$
    }

    @Override
    public String getTaskInitialMessage() {
        return "Importing ports from " + dialog.selectedFileName + "...";//$NON-NLS-1$//$NON-NLS-2$
    }

    @Override
    public void runTask() {
        super.runTask();
        // The CSV radio button picks the port importer; any other choice is treated as an XDC
        // import.
        if (dialog.csvRadio.isSelected()) {
            new PortCommands().importPortsFromCsv(dialog.projectView.getFloorplan(), dialog.selectedFileName);
        } else {
            new PlaceCommands().importXdc(dialog.projectView.getFloorplan(), dialog.selectedFileName);
        }
    }

    @Override
    public void endTask(int status) {
        // Follow-up work runs only on TaskStatus.DONE. With no file name, the launcher gets a null
        // File, and canRunCommand decides whether it runs at all.
        if (status == TaskStatus.DONE) {
            File file = dialog.selectedFileName != null ? new File(dialog.selectedFileName) : null;
            ImportPortsLauncher command = new ImportPortsLauncher(dialog.projectView, file);
            if (command.canRunCommand()) {
                command.runCommand();
            }
        }
        // The base endTask runs last, after the launcher, whatever the status.
        super.endTask(status);
    }
}
