/*
 * Sets which design-menu entries are shown each time that menu opens, based on the active tab's
 * design and project state and on global settings.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.data.common.ProjectSettings;
import ui.utils.HSystem;

class DesignMenuListener implements MenuListener {
  final MainMenuMgr menuMgr;

  DesignMenuListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  @Override
  public void menuSelected(MenuEvent e) {

    // The null check comes first, so the && chain short-circuits before any dereference when no
    // tab is active.
    boolean hasDesign = menuMgr.m_mainWindow.getActiveProjectTab() != null &&
                        !menuMgr.m_mainWindow.getActiveProjectTab().getDesign().isEmpty() &&
                        !menuMgr.m_mainWindow.getActiveProjectTab().getProject().isClosing() &&
                        !menuMgr.m_mainWindow.getActiveProjectTab().getProject().isPartial();
    // Floorplanning also needs an unlocked project; this getActiveProjectTab call is reached only
    // when hasDesign is true.
    menuMgr.floorplanningMenu.setVisible(hasDesign && !menuMgr.m_mainWindow.getActiveProjectTab().getProject().isLocked());
    menuMgr.ioPlanningMenu.setVisible(hasDesign);
    // Does not depend on the project: it needs the Tcl store setting on and the tool not in
    // labtools standalone mode.
    menuMgr.tclStoreItem.setVisible(ProjectSettings.isEnableTclStore() && !HSystem.isLabtoolsStandaloneMode());
  }

  @Override
  public void menuDeselected(MenuEvent e) {}

  @Override
  public void menuCanceled(MenuEvent e) {}
}
