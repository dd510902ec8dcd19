/*
 * Menu command that opens a real-time plot view for program-debug designs. run first tries to open
 * a plot tied to what is selected in the tab; if that yields nothing, it falls back to the first
 * enabled Ibert from LabTools and opens real-time for it. The main menu is refreshed in either
 * case.
 */
package ui.views.menu.debug;

import ui.data.labtools.LabTools;
import ui.views.project.DashboardManager;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.commands.menu.ShowViewCommand;
import ui.views.realtime.ScanUtils;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolIterator;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LabtoolScan;
import ui.project.Design;

public class SioRealTimePlotsView extends ShowViewCommand {

  public SioRealTimePlotsView(ViewContext2 viewContext2) {
    super(viewContext2, ViewType.HARDWARE_SIO_REAL_TIME_SCAN_PLOTS);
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
    if (!openFirstLabtool()) {
      LabtoolIterator labtoolIterator = LabTools.getIberts();
      int found = 0;
      // found works as a stop flag, so the loop ends after the first enabled Ibert is opened and
      // at most one view opens here.
      while (found == 0 && labtoolIterator.hasNext()) {
        IbertSelectable ibertSelectable = labtoolIterator.nextIbert();
        if (ibertSelectable.isEnabled()) {
          ((DashboardManager)projectTab.getViewManager()).openRealTimeFor(ibertSelectable);
          found = 1;
        }
      }
    }

    m_mainWindow.updateMenu();
  }

  /**
   * Open first enabled labtool if any.
   *
   * @return returns true if labtool is found
   */
  private boolean openFirstLabtool() {
    // Lookup order is a selected SIO GT plot, then a scan found in the tab, then a selected Ibert;
    // the scan and Ibert branches each pick an enabled channel from it.
    LabtoolPlot labtoolPlot = LabTools.getSelectedSioGt(tab);
    if (labtoolPlot == null) {
      LabtoolScan labtoolScan = LabTools.findScan(tab);
      if (labtoolScan == null) {
        IbertSelectable ibertSelectable = LabTools.getSelectedIbert(tab);
        if (ibertSelectable == null) {
          return false;
        }
        labtoolPlot = ScanUtils.findEnabledChannel(ibertSelectable);
      }
      else {
        labtoolPlot = ScanUtils.findEnabledChannelIn(labtoolScan);
      }
    }
    // Either channel search may find nothing, which also sends run to its fallback.
    if (labtoolPlot == null) {
      return false;
    }
    ((DashboardManager)projectTab.getViewManager()).openRealTimeView(labtoolPlot);
    return true;
  }

}
