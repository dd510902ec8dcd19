/*
 * Adjusts the File menu each time it opens. It shows or hides the Export and Open Recent submenus
 * by tab type and mode, and may hide most Export items. It also disables Import when nothing in it
 * is visible and hides extra separators.
 */
package ui;

import java.awt.Component;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.MenuItem;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

//Listener for Menu selection
class MainMenuVisibilityListener implements MenuListener {
  final MainMenuMgr menuMgr;

  MainMenuVisibilityListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  public void menuSelected(MenuEvent e) {
    // The value is the negation of hasActiveProjectWithProject for the current tab, and the checks
    // below use it exactly as computed.
    boolean hasActProject = !MainMenuMgr.hasActiveProjectWithProject(menuMgr.getPlanAheadTab());
    boolean projTab = menuMgr.getPlanAheadTab().isProject();
    boolean hasExportableDesign = menuMgr.m_mainWindow.getActiveProjectTab() != null && hasActProject
        && !menuMgr.m_mainWindow.getActiveProjectTab().getDesign().isEmpty()
        && !menuMgr.m_mainWindow.getActiveProjectTab().getProject().isReadOnly() && !HSystem.isVivadoLiteMode();
    menuMgr.exportMenu.setVisible(projTab && !HSystem.isSystemViewMode() && !HSystem.isVivadoLiteMode());
    // When the flag is false, each MenuItem in Export except the simulation export is hidden,
    // while other components such as separators stay as they are. This method never makes those
    // items visible again.
    if(!hasActProject) {
      // hide all but 'export simulation'
      Component menuItems[] = menuMgr.exportMenu.getMenuComponents();
      for(Component menuItem : menuItems){
        if(menuItem instanceof MenuItem && !menuItem.equals(menuMgr.exportSimulationItem)){
          menuItem.setVisible(false);
        }
      }
    }
    menuMgr.openRecentFileMenu.setVisible(projTab && !HSystem.isVivadoLiteMode());
    // Disable Import menu if there are no visible items on it
    menuMgr.importMenu.setEnabled(SwingUtils.hasVisibleMenuComponents(menuMgr.importMenu));
    // Cleanup all extra separators
    SwingUtils.hideSeparators(menuMgr.fileMenu);
  }

  public void menuDeselected(MenuEvent e) {
    // nothing to do here
  }

  public void menuCanceled(MenuEvent e) {
    // nothing to do here
  }
}
