/*
 * Reuses the options dialog for physical optimization and replaces its title and info text
 * resources. On OK, it starts an EcoPhysOptTask in a TaskDialog once the base OK handling has run.
 */
package ui.views.eco;

import java.awt.Component;

import ui.dlg.common.TaskDialog;
import ui.dlg.netprobes.OptDesignOptionsDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;

class EcoPhysOptDialog extends OptDesignOptionsDialog {
  final EcoPhysOptDesign command;

  EcoPhysOptDialog(EcoPhysOptDesign command, Component parent, String title) {
    super(parent, title);
    this.command = command;
  }

  @Override
  protected HResource getTitleResource() {
    String pdt = "Specify command line options for phys_opt_design";
    // The title comes from this resource key, not from the local string.
    return PAResourceEtoH.ECOPhysOptDesign_SPECIFY_COMMAND_LINE_OPTIONS_FOR_PHYS_OPT_DESIGN;
  }

  @Override
  protected String getInfoText() {
    return "Optimize the placed netlist with specified options.";
  }

  @Override
  protected HResource getInfoResource() {
    return PAResourceEtoH.ECOPhysOptDesign_OPTIMIZE_PLACED_NETLIST_WITH_SPECIFIED;
  }

  @Override
  public void onOK() {
    // Base OK handling runs first; the task reads this dialog's options field later, when it
    // executes.
    super.onOK();
    EcoPhysOptTask task = new EcoPhysOptTask(this);
    TaskDialog dialog = new TaskDialog(task);
    dialog.startLongTask();
  }
}
