/*
 * Opens the wizard for generating an RTL kernel when the project exists and supports RTL kernels.
 * The command is runnable exactly when it is shown, and it is never shown for any page. The dialog
 * is created on the first run and kept in a field, so later runs show the same instance again
 * instead of building a new one.
 */
package ui.views.commands;

import ui.utils.sdx.rtlkernel.GenerateRTLKernelDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

/**
 * Command to generate a new RTL kernel.
 */

public class GenerateRtlKernelCommand extends ViewCommand {

  private GenerateRTLKernelDialog rtlKernelDialog = null;
  
  public GenerateRtlKernelCommand(ViewContext2 view) {
    super(view);
 
  }

  @Override
  public boolean canRun() {
    return canShow();
  }

  @Override
  public boolean canShow() {
    return (m_project != null) && m_project.supportsRtlKernel();
  }
  
  @Override
  public boolean canShowForPage(DesignTask viewItem) {
    return false;
  }
  
  @Override
  public String getHandlerName() {
    return "GenerateRTLKernelCommandHandler";
  }

  @Override
  public void run() {
    super.run();
    showRtlKernelDialog();
  }
  
  /** Show the generate RTL Kernel wizard dialog */  
  private void showRtlKernelDialog() {
    if (rtlKernelDialog != null) { // already created, just show again
      rtlKernelDialog.showDialog();
    } else {
      rtlKernelDialog = new GenerateRTLKernelDialog(context.getMainWindow(), m_project);
      rtlKernelDialog.showDialog();
    }
  }
}
