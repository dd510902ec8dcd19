/*
 * Opens the generate system dialog, which is available only in system view mode. When the
 * project's design manager lists no system files, run shows a warning and returns instead of
 * opening the dialog.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.blockdesign.GenerateSystemDialog;

public class GenerateVsiSystemCommand extends ViewCommand {

  public GenerateVsiSystemCommand(ViewContext2 view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // The command is runnable exactly when it is shown, so it depends only on system view mode.
    return canShow();
  }

  @Override
  public boolean canShow() {
    return HSystem.isSystemViewMode();
  }

  @Override
  public String getHandlerName() {
    return "GenerateVsiSystem";
  }

  @Override
  protected void run() {
    if (context.getProject().getDesignMgr().getVsiSystemFiles().size()==0) {
      MessageDialogs.showMessage(context.getMainWindow(),"There are no systems in this project","Generate System",JOptionPane.WARNING_MESSAGE);
      return;
    }
    new GenerateSystemDialog(m_mainWindow, context).showDialog();
  }
}
