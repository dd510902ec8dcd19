/*
 * Menu command that shows the SIO scans hardware view for program-debug designs; run does the
 * inherited show step first and then has the PlanAhead tab refresh its view of this project tab.
 */
package ui.views.menu.debug;

import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.commands.menu.ShowViewCommand;
import ui.project.Design;

public class SioScansView extends ShowViewCommand {

  public SioScansView(ViewContext2 viewContext2) {
    super(viewContext2, ViewType.HARDWARE_SIO_SCANS);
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

  @Override
  public void run() {
    super.run();
    projectTab.getPlanAheadTab().updateView(projectTab);
  }

}
