/*
 * Task that creates the block design for CreateBlockDesignDialog. When a new simulation set name
 * was typed, it first creates that set, looks it up and stores it in the dialog's designSet. It
 * then creates the design in designSet, under the chosen directory.
 */
package ui.views.blockdesign;

import ui.cmd.DesignCommands;
import ui.cmd.DesignCommands2;
import ui.frmwork.Task;

class CreateBlockDesignTask implements Task
{
  final String sourceSetName, directory, name;

  final CreateBlockDesignDialog owner;

  CreateBlockDesignTask(CreateBlockDesignDialog owner, String sourceSetName, String directory, String name)
  {
    this.owner = owner;
    this.sourceSetName = sourceSetName;
    this.directory = directory;
    this.name = name;

  }

  @Override
  public String getTaskTitle()
  {
    return "Create Block Design";
  }

  @Override
  public String getTaskInitialMessage()
  {
    return "Creating block design...";
  }

  @Override
  public boolean canCancelTask()
  {
    return false;
  }

  @Override
  public void runTask()
  {
    if (sourceSetName != null)
    {
      // The set must exist before getFileSet can find it. The lookup result replaces designSet,
      // which was null because the combo held a String.
      DesignCommands.createSimSet(owner.m_project, sourceSetName);
      owner.designSet = owner.m_project.getDesignMgr().getFileSet(sourceSetName);
    }
    // The LOCAL_TO_PROJECT choice becomes an empty directory string; any other combo value is
    // passed on as the directory path.
    if (directory.equals(CreateBlockDesignDialog.LOCAL_TO_PROJECT))
      DesignCommands2.createDesign(owner.designView.getProject(), name, "", owner.designSet);
    else
      DesignCommands2.createDesign(owner.designView.getProject(), name, directory, owner.designSet);
  }

  @Override
  public void endTask(int returnCode)
  {
  }

  @Override
  public boolean isIndeterminate()
  {
    return true;
  }

  @Override
  public boolean showProgressBarImmediately()
  {
    return false;
  }

}
