package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.common.ProjectSettings;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

/**
  * The new core type has been selected. Decide whether to go to the package details of
  * the create or manage revision page
  */
class PackagerNextAction
  extends AbstractAction
{
  PackagerNextAction(
    PackagerChoicePage page,
    String title)
  {
    super(title);
    this.page = page;
  }
  /**
    * Called when the next button is pressed
    * @param event the event info from the event queue.
    */
  @Override
  public void actionPerformed(
    final ActionEvent event)
  {
    // Does nothing while a long task is running.
    if (HSystem.checkLongTaskRunning(page.wizard))
    {
      return;
    }
    // Are we packaging a block design?
    if (page.packageBlockDesignBox.isSelected())
    {
      // Out-of-context block designs may only be packaged when the project settings allow it.
      if ((!ProjectSettings.isAllowOocBdPackaging()) && (page.hasOutOfContextConflict()))
      {
        MessageDialogs.showMessage(page.wizard,
          "Packaging a block diagram with out-of-context mode set is not allowed. Please change out-of-context mode to Global synthesis and regenerate the design before packaging.",
          "Out of context", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    // Update the next page
    page.updateNextPage();
    // Package the project
    if (page.isPackageProjectSelected())
    {
      // Project packaging first runs the top module task in a dialog, then moves on.
      TopModuleTask topTask = new TopModuleTask(page.wizard);
      TaskDialog taskDialog = new TaskDialog(page.wizard.existingPackagePage, topTask, false);
      taskDialog.startLongTask();
      // The task's end moves on once modules were found
      return;
    }
    // Move to next page
    AbstractDialogPage nextPage = page.wizard.getNextPage();
    if (nextPage != null)
    {
      page.wizard.setCurrentPage(nextPage, false);
    }
  }
  final PackagerChoicePage page;
}
