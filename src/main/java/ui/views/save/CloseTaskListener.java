/*
 * Handles the banner's close action. It first logs a generated close-task command for the window's
 * current task, if one is open. It then runs the close-project command when the active tab's
 * design is empty and is not a simulation, program-debug or design-source view. Otherwise it
 * closes the current task's design through a TaskCloser.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.frmwork.ActionCommand;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.project.Design;
import ui.utils.Strings;

class CloseTaskListener implements ActionListener
{
  final TaskBanner owner;

  CloseTaskListener(TaskBanner owner)
  {
    this.owner = owner;
  }

  /** {@inheritDoc} */
  @Override
  public void actionPerformed(ActionEvent evt)
  {
    DesignTask task = owner.projectWindow.getCurrentTask();
    if (task != null)
    {
      HSTRUtils.processFocusOwner();

      String log = HRobotUtils.generateCloseTaskCommand(task.getCaption(), task.getDesignName(),
          task.getEnumName());
      if (Strings.isValid(log))
      {
        HSTRUtils.log(HRobotUtils.construct(log, null));
      }
    }

    // This check runs even when there is no current task, so an empty project can still be closed;
    // if the handler says it cannot run, nothing happens.
    Design design = owner.projectWindow.getActiveProjectTab().getDesign();
    if (design.isEmpty() && !design.isSimulation() && !design.isProgramDebug()
        && !design.hasDesignSource())
    {
      CommandHandler handler = owner.findCommand(ActionCommand.CLOSE_PROJECT);
      if (handler.canRunCommand())
      {
        handler.runCommand();
      }
    }
    else if (task != null)
    {
      TaskCloser tc = new TaskCloser(owner.projectWindow);
      tc.closeDesign(task);
    }
  }
}
