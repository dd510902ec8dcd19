/*
 * Base class for handlers that open one timing-constraint dialog. Subclasses supply a command id
 * and a dialog factory. canShow and canRun limit the command to the XDC flow and, once a netlist
 * is loaded, check the command name with SdcCommands. run shows a single dialog created lazily by
 * getDialog and kept until cleanup.
 */
package ui.views.timing.constraints;

import ui.data.FlowType;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.project.Design;
import ui.sdc.SdcCommands;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public abstract class XdcHandler extends FloorplanBaseCommand {

  /**
   * Cached dialog shared by run and subclass helpers such as applyValues; cleared by cleanup.
   */
  private BaseDialog dialog;

  public XdcHandler(ViewContext viewContext) {
    super(viewContext);
  }

  public abstract int getCommandId();

  @Override
  public boolean canShow() {
    if (getFloorplan().getFlowType() == FlowType.XDC_FLOW) {
      Design design = projectTab.getDesign();
      boolean enabled = !design.isEmpty() && (design.isNetlistLoaded() || design.isElaborated() || design.isXdcDesign());
      if (enabled && projectTab.getDesign().isNetlistLoaded()) {
        // An id with no matching SdcCommand skips this check, so enabled keeps its earlier value.
        SdcCommand sdcCmd = SdcCommand.fromId(getCommandId());
        if (sdcCmd != null) {
          enabled = SdcCommands.isValidTimingConstraintForRTLDesign(getFloorplan(), sdcCmd.getCommandName());
        }
      }
      return enabled;
    } else {
      return false;
    }
  }

  @Override
  public boolean canRun() {
    if (getFloorplan().getFlowType() == FlowType.XDC_FLOW) {
      boolean enabled = hasNetlist();
      if (enabled && projectTab.getDesign().isNetlistLoaded()) {
        SdcCommand sdcCmd = SdcCommand.fromId(getCommandId());
        if (sdcCmd != null) {
          enabled = SdcCommands.isValidTimingConstraintForRTLDesign(getFloorplan(), sdcCmd.getCommandName());
        }
      }
      return enabled;
    }
    // Outside the XDC flow the command can always run, though canShow hides it there.
    return true;
  }

  @Override
  public void run() {
    if (!floorplanTab.isDesignLoaded()) {
      return;
    }

    // The inherited run is called before the dialog is shown, and only when the design is loaded.
    super.run();
    getDialog().showDialog();
  }

  protected abstract BaseDialog createDialog();

  protected BaseDialog getDialog() {
    // Whenever BaseDialogUtils.isNotNull reports the cached dialog as absent, a new one is built;
    // otherwise the existing instance is reused.
    if (!BaseDialogUtils.isNotNull(dialog)) {
      dialog = createDialog();
    }
    return dialog;
  }

  @Override
  public void cleanup() {
    if (dialog != null) {
      dialog.cleanup();
      dialog = null;
    }
    // The dialog is released before the inherited cleanup runs.
    super.cleanup();
  }

}
