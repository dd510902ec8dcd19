/*
 * Task that carries out the interface creation chosen in CreateInterfaceDialog. When a selected
 * interface exists and the connect box is checked, every step runs inside one command group on the
 * shared CommandsProcessor. On the root design in that case, the selected interface is made
 * external. Otherwise a new interface port or pin is created. When connecting, the cell's
 * interface with the new name is then wired to the selected one. On success endTask runs the
 * dialog's onDone callback.
 */
package ui.views.blockdesign;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.common.TaskStatus;
import ui.data.model.Interface;
import ui.data.model.InterfaceMode;
import ui.frmwork.Task;

class CreateInterfaceTask implements Task
{
  final String name;
  final InterfaceMode mode;
  /**
   * Receives the value taken from the dialog's selected table row, which is passed to
   * createIntfPort.
   */
  final String directory;
  final CreateInterfaceDialog owner;

  CreateInterfaceTask(CreateInterfaceDialog owner, String name, InterfaceMode mode, String directory)
  {
    this.owner = owner;
    this.name = name;
    this.mode = mode;
    this.directory = directory;
  }

  @Override
  public String getTaskTitle()
  {
    return "Create Interface Port";
  }

  @Override
  public String getTaskInitialMessage()
  {
    return "Creating interface port...";
  }

  @Override
  public boolean canCancelTask()
  {
    return false;
  }

  @Override
  public void runTask()
  {
    if (owner.selectedInterface != null && owner.connectCheckBox.isSelected())
    {
      // Opened and closed under the same condition, so creation and connection form one command
      // group.
      CommandsProcessor.sharedInstance().startCommandGroup();
    }
    if (owner.ownerEntity.getRootDesign().equals(owner.containerCell)
      && owner.selectedInterface != null && owner.connectCheckBox.isSelected())
    {
      DesignCommands2.makeBlkIntfPortExternal(owner.view.getProject(), owner.ownerEntity,
        owner.selectedInterface, name, mode);
    }
    
    else
      DesignCommands2.createIntfPort(owner.view.getProject(), owner.ownerEntity, owner.containerCell, name, directory, mode);

    if (owner.selectedInterface != null && owner.connectCheckBox.isSelected())
    {
      // The interface is found again by name after creation. It is connected only if it is found
      // and still has no connection.
      Interface intf = owner.containerCell.getExtBifByName(name);
      if (intf != null && intf.getBifConnection() == null)
        DesignCommands2.connectIntfPins(owner.view.getProject(), owner.ownerEntity, intf, owner.selectedInterface);
      CommandsProcessor.sharedInstance().finishCommandGroup();
    }
  }

  @Override
  public void endTask(int returnCode)
  {
    // onDone runs only for TaskStatus.DONE; any other return code skips the callback.
    if (returnCode == TaskStatus.DONE)
    {
      if (owner.onDone != null)
        owner.onDone.run();
    }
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
