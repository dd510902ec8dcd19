/*
 * Entry points that run an ISE import through a TaskDialog on the main window that shows the given
 * project.
 */
package ui.dlg.export;

import ui.MainWindow;
import ui.PlanAhead;
import ui.dlg.common.TaskDialog;
import ui.project.Project;

public class IseImportLauncher {
  private static final String TITLE = "Import ISE Project";  
  
  public static void importProject(Project project, String path) {
    // Imports without forcing.
    startImport(project, path, false);
  }

  public static void startImport(Project project, String path, boolean isImportFromISE) {
    MainWindow win = PlanAhead.sharedInstance().getMainWindow(project);
    // The third argument becomes the task's forceImport flag.
    ImportIseTask task = new ImportIseTask(path, isImportFromISE, win, project);
    TaskDialog dlg = new TaskDialog(win, task);
    dlg.startLongTask();
  }
}
