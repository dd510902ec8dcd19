/*
 * Updates the flow menu each time it opens, but defers the work with invokeLater. It then runs on
 * the event dispatch thread after the current selection event has finished.
 */
package ui;

import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.project.Project;
import ui.utils.swing.SwingUtils;

class DeferredMenuUpdateListener implements MenuListener {
  final MainMenuMgr menuMgr;

  DeferredMenuUpdateListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  @Override
  public void menuSelected(final MenuEvent e) {
    SwingUtilities.invokeLater(() -> {
      final boolean isProjectActive;
      // show 'Goto Project Manager' only while a project is open and neither loading nor closing
      {
        final Project p = menuMgr.m_mainWindow.getProject();
        // Loading and closing are both treated as inactive, so the item is also hidden while a
        // project is still opening.
        isProjectActive = p != null && !p.isLoading() && !p.isClosing();
      }
      menuMgr.gotoProjectManagerItem.setVisible(isProjectActive);

      // refresh the design flow actions
      menuMgr.rtlDesignAction.update();
      menuMgr.ioDesignAction.update();
      menuMgr.netlistDesignAction.update();
      menuMgr.hardwareManagerAction.update();

      // Runs after the visibility changes above, so separators next to hidden entries are judged
      // against the new state.
      SwingUtils.hideSeparators(menuMgr.flowMenu);
    });
  }

  @Override
  public void menuDeselected(final MenuEvent e) {}
  @Override
  public void menuCanceled(final MenuEvent e) {}

}
