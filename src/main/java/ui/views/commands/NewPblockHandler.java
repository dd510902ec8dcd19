/*
 * Opens the new-pblock dialog for the tab's floorplan once a non-empty design is loaded.
 */
package ui.views.commands;

import ui.dialog.NewPblockDialog;
import ui.views.ViewContext;

/**
 * Opens the dialog that creates a new pblock, with no rectangle drawn yet.
 */
public class NewPblockHandler extends FloorplanBaseCommand {

  public NewPblockHandler(ViewContext context) {
    super(context);
  }

  /** Enabled when the tab has a loaded design */
  @Override
  protected boolean canRun() {
    return getFloorplanTab() != null && !getFloorplanTab().getDesign().isEmpty();
  }

  @Override
  protected void run() {
    NewPblockDialog dialog = new NewPblockDialog(getFloorplanTab());
    // Only the floorplan is given here; every other argument is null or zero.
    dialog.configure(getFloorplan(), null, null, null, null, 0, 0, 0, 0);
    dialog.setVisible(true);
  }

  @Override
  public String getHandlerName() {
    return "NewPblock";
  }
}
