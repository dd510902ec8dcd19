/*
 * Menu command that opens a dashboard for each mig entry from LabTools that is available and has
 * no dashboard open yet, then refreshes the main menu. It is shown only for program-debug designs
 * and can run only when LabTools reports at least one mig.
 */
package ui.views.menu.debug;

import ui.data.labtools.LabTools;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.mig.MigrationIterator;
import ui.project.Design;
import ui.views.project.DashboardManager;
import ui.views.commands.TabCommand;
import ui.views.ViewContext2;

public class MigDashboardView extends TabCommand {

  public MigDashboardView(ViewContext2 viewContext2) {
    super(viewContext2);
  }

  @Override
  public boolean canRun() {
    // canShow is checked first, so a missing design short-circuits before LabTools is queried.
    return canShow() && LabTools.getMigCount() > 0;
  }

  @Override
  public boolean canShow() {
    Design design = tab.getDesign();
    return design != null && design.isProgramDebug();
  }

  @Override
  public void run() {
    MigrationIterator migrationIterator = LabTools.getMigs();

    while (migrationIterator.hasNext()) {
      CalibrationData calibrationData = migrationIterator.nextMig();
      // Skipping entries whose dashboard is already open avoids a second view for the same data.
      if (!calibrationData.isDashboardOpen() && calibrationData.isAvailable())
        ((DashboardManager)projectTab.getViewManager()).openMigView(calibrationData);
    }

    m_mainWindow.updateMenu();
  }

  @Override
  public boolean requiresTcl() {
    return false;
  }

  @Override
  public String getHandlerName() {
    return "ShowMigDashboardView";
  }

}
