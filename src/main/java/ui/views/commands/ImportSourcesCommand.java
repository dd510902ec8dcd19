/*
 * Runs DesignCommands.importAllSources for the project as a background task behind a progress
 * dialog. The command is shown while the project is not busy, and it is runnable when the project
 * is writable and some design group holds a source file that is not local. The optional onComplete
 * callback is read by ImportSourcesTask and run after the task finishes with DONE status.
 */
package ui.views.commands;

import java.util.Iterator;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ImportSourcesCommand extends ViewCommand {

  Runnable onComplete;

  public ImportSourcesCommand(ViewContext2 view) {
    super(view);
  }
  
  public ImportSourcesCommand(ViewContext2 view, Runnable onComplete) {
    super(view);
    this.onComplete = onComplete;
  }

  
  /**
   * The handler name is the fully qualified class name.
   */
  public String getHandlerName() {
    return getClass().getName();
  }
  
  public boolean canShow() {
    return !isProjectBusy();
  }
  
  @Override
  public boolean canRun() {
    return hasImportableSources();
  }

  public void run() {
    getProjectTab().assertProjectIsOpen("Importing Sources");
    assert context != null;
    // A read-only project stops the command before any task dialog is created.
    if (!context.checkReadOnlyProject()) {
      return;
    }
    TaskDialog taskDlg = new TaskDialog(context.getTopLevelFrame(), new ImportSourcesTask(this));
    taskDlg.startLongTask();
  }
  
  private boolean hasImportableSources() {
    assert m_project != null && m_project.getDesignMgr()!=null;
    if (m_project.isReadOnly())
      return false;
    for (Iterator it = m_project.getDesignMgr().getDesignGroups().iterator(); it.hasNext(); ) {
      DesignGroup group = (DesignGroup)it.next();
      for (Iterator srcIt = group.getSourceFiles().iterator(); srcIt.hasNext() ; ) {
        SourceFile src = (SourceFile)srcIt.next();
        if (!src.isLocal())
          return true;
      }
    }
    return false;
  }
}
