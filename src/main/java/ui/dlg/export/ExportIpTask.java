/*
 * Task that runs the command built by the export dialog as an indeterminate operation that cannot
 * be cancelled, with a title taken from the dialog's selection.
 */
package ui.dlg.export;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.frmwork.Task;

class ExportIpTask implements Task {
  final ExportSimulationDialog owner;
  
  ExportIpTask(ExportSimulationDialog owner) {
    this.owner = owner;
  }

  @Override
  public String getTaskTitle() {
    // One selected object gives a title with its name, several give a generic title, and none or
    // null gives plain "Export Simulation".
    if (owner.selectedObjects != null && !owner.selectedObjects.isEmpty() ) {
      if (owner.selectedObjects.size() > 1) {
        return "Export Simulation for selected IP, BD or SimSet";
      }
      Selectable sel = (Selectable) owner.selectedObjects.get(0);
      return "Export Simulation for " + sel.getName();
    }
    return "Export Simulation";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Exporting simulation...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    CommandsProcessor cmdProc = CommandsProcessor.sharedInstance();
    // IP user files are exported with -force before the dialog's command runs. The command is read
    // from the preview panel when the task runs, not when the task is created.
    cmdProc.execTclCommand("export_ip_user_files -no_script -force");
    cmdProc.execTclCommand(owner.commandPanel.getCommand());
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
