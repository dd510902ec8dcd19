package ui.views.commands;

import ui.dlg.byteplanner.BytePlannerDialog;
import ui.views.ViewContext;

/**
 * Opens the byte planner for the memory signal groups of the floorplan.
 */
public class MemoryBytePlannerCommand extends FloorplanBaseCommand {

  public MemoryBytePlannerCommand(ViewContext context) {
    super(context);
  }

  /** Enabled when the tab has a loaded design */
  @Override
  protected boolean canRun() {
    return getFloorplanTab() != null && !getFloorplanTab().getDesign().isEmpty();
  }

  @Override
  protected void run() {
    BytePlannerDialog dialog = new BytePlannerDialog(getFloorplanTab().getTopLevelFrame(), getFloorplan());
    dialog.showDialog();
  }

  @Override
  public String getHandlerName() {
    return "MemoryBytePlanner";
  }
}
