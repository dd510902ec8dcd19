/*
 * Offers an add-to-project command for selected source files. canRun and run apply the same
 * filter: the file has no file set yet and its container allows adding to the project. run passes
 * the matching files to an AddToProjectTask, which runs as a long task inside a TaskDialog.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class AddToProjectAction extends ViewCommand {

  public AddToProjectAction(ViewContext2 pa) {
    super(pa);
  }

  public String getHandlerName() {
    return "AddToProject";
  }

  public boolean canRun() {
    Collection sources = wp.getSelection().getOfClass(SourceFile.class);
    for (Object source : sources) {
      SourceFile sf = (SourceFile) source;
      // A file that already belongs to a file set is skipped, and a single qualifying file is
      // enough to enable the command.
      if (sf != null && sf.getFileSet() == null && sf.getContainerInfo().canAddToProject())
        return true;
    }

    return false;
  }

  /* show Add To Project action to users */
  public boolean canShow() {
    // The command is shown only for RTL designs, and then only when canRun would also succeed.
    return m_project.isRtlDesign() && canRun();
  }

  public void run() {
    // When checkReadOnlyProject returns false, run stops before any file is collected.
    if (!wp.checkReadOnlyProject())
      return;

    ArrayList files = new ArrayList();
    for (Object source : wp.getSelection().getOfClass(SourceFile.class)) {
      SourceFile sf = (SourceFile) source;
      if (sf != null && sf.getFileSet() == null && sf.getContainerInfo().canAddToProject())
        files.add(sf.getFile());
    }
    // If no file qualified, no task dialog is opened.
    if (files.size() > 0) {
      addFiles(files);
    }
  }

  private void addFiles(ArrayList files) {
    AddToProjectTask task = new AddToProjectTask(this, files);
    TaskDialog taskDlg = new TaskDialog(m_mainWindow, task);
    taskDlg.startLongTask();
  }
}
