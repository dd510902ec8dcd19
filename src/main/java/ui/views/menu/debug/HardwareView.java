/*
 * Menu command that shows the hardware view; it can always run, but canShow is true only when the
 * tab has a design and that design is in program-debug mode.
 */
package ui.views.menu.debug;

import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.commands.menu.ShowViewCommand;
import ui.project.Design;

/**
 * Command to show the hardware view
 */
public class HardwareView extends ShowViewCommand {

  public HardwareView(ViewContext2 viewContext2) {
    super(viewContext2, ViewType.HARDWARE);
  }

  @Override
  public boolean canRun() {
    return true;
  }

  @Override
  public boolean canShow() {
    Design design = tab.getDesign();
    return design != null && design.isProgramDebug();
  }
}
