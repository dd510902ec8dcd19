package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.views.simulation2.SimulationUtils;

//Handles the Project Menu simulation sub-menu update when it's selected
class ProjectMenuListener2 implements MenuListener {
  final MainMenuMgr menuMgr;

  ProjectMenuListener2(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  public void menuSelected(MenuEvent e) {
    // Refreshes the simulation run item names from the project's simulation filesets each time the
    // menu opens; the project must not be null.
    SimulationUtils.updateMenuResourceNames(menuMgr.simulationRunMenu, menuMgr.getProject().isModelSimSimulator(), menuMgr.getProject());
  }

  public void menuDeselected(MenuEvent e) {
    // nothing to do here
  }

  public void menuCanceled(MenuEvent e) {
    // nothing to do here
  }
}
