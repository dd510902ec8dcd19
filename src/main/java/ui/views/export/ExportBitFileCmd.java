/*
 * Writes the bitstream of the project's implementation run to a user-chosen .bit file. The command
 * is enabled only once that run exists and is done, and it is offered in every design task except
 * the project manager. run passes the current project and run to exportBitFile, which picks the
 * file, adjusts its name and delegates the writing to DesignLoader.
 */
package ui.views.export;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cmd.DesignLoader;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

/**
 * Exports the bitstream file of the active run.
 */
public class ExportBitFileCmd extends ViewCommand {

    public ExportBitFileCmd(ViewContext2 vm) {
        super(vm);
    }

    @Override
    public boolean canRun() {
        // The null check comes first, so isDone is never called on a missing run.
        return m_project.getImplRun() != null && m_project.getImplRun().isDone();
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public boolean isAvailableFor(DesignTask task) {
        return !task.equals(DesignTask.PROJECT_MANAGER);
    }

    @Override
    protected void run() {
        exportBitFile(m_project, m_project.getImplRun());
    }

    /**
     * Asks for a .bit target and exports the run's bitstream to it. A success message is shown
     * only when exportBitFile returns true.
     */
    public void exportBitFile(Project project, ExperimentRun run) {
        String extension[] = {"bit"};
        String fileName = FileChooserDialogs.chooseFile(m_workspace.getTopLevelFrame(),
            "Export Bitstream File", extension, "Bitstream Files", true);
        if (!Strings.isValid(fileName))
            return;   // User cancelled.

        // Add the missing extension, then check that the file is writable.
        if (!HFileUtils.hasExtension(fileName)) {
            // For example, a chosen name "top" becomes "top.bit". A name that already has any
            // extension is kept as typed and skips the writability check below.
            fileName += ".bit";

            File file = new File(fileName);
            if (file.exists() && !HFileUtils.isWritable(file)) {
                String msg = "The file '" + HFileUtils.getCanonicalPath(file, false)
                    + "' is not writable. Please choose another file.";
                MessageDialogs.showMessage(m_app.getTopLevelFrame(),
                    msg, "File not Writable", JOptionPane.OK_OPTION);
                return;
            }
        }

        if (DesignLoader.exportBitFile(project, run, fileName)) {
            // The success message is queued on the event thread after DesignLoader reports true; a
            // false result shows nothing here.
            SwingUtilities.invokeLater(() -> {
                MessageDialogs.showMessage(m_app.getTopLevelFrame(), "Bitstream Export Successful", "Bitstream Export Successful", JOptionPane.INFORMATION_MESSAGE);
            });
        }
    }

    @Override
    public String getHandlerName() { return "ExportBitFile"; }
}
