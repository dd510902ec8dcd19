/*
 * Static entry point that builds a SynthImportTask for the project's main window and runs it in a
 * TaskDialog as a long task.
 */
package ui.dlg.export;

import ui.MainWindow;
import ui.PlanAhead;
import ui.dlg.common.TaskDialog;
import ui.project.Project;

public class SynthImportLauncher {
    private static final String importTitle = "Import Synthesis Project";
    
    public static void launchSynthImport(SynthTool tool,
            Project project, 
            String synthProjectPath,
            boolean recreate)
    {
        // The main window looked up for the project is the task dialog's owner and the parent of
        // the task's result dialogs.
        MainWindow window = PlanAhead.sharedInstance().getMainWindow(project);
        SynthImportTask importTask = new SynthImportTask(tool, synthProjectPath, recreate, window, project);
        new TaskDialog(window, importTask).startLongTask();
    }
}
