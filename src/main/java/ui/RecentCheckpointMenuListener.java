/*
 * Only menuSelected does any work; the other two callbacks are empty. menuSelected empties
 * openRecentCheckpointMenu on the MainMenuMgr it was given. It then refills the submenu from the
 * recent-checkpoints manager of the shared application instance. Because of this, the submenu
 * shows the list as it stands at the moment of each opening.
 */
package ui;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.MenuItem;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.swing.HToolTipUtils;

/**
 * Rebuilds the 'Open Recent Checkpoint' submenu each time its parent menu opens: one item per
 * recent checkpoint, then 'Clear List'. An empty list disables the submenu.
 */
class RecentCheckpointMenuListener implements MenuListener {
  final MainMenuMgr menuMgr;

  RecentCheckpointMenuListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  public void menuSelected(MenuEvent e) {
    // Clearing first stops items from earlier openings from piling up. It also leaves the disabled
    // submenu empty when the list is empty.
    menuMgr.openRecentCheckpointMenu.removeAll();
    Collection recentCheckpoints = PlanAhead.sharedInstance().getRecentCheckpointsMgr().getRecentCheckpoints();
    if (recentCheckpoints.size() == 0) {
      menuMgr.openRecentCheckpointMenu.setEnabled(false);
      return;
    }
    // Re-enabled on every opening, because an earlier opening with an empty list may have disabled
    // it.
    menuMgr.openRecentCheckpointMenu.setEnabled(true);
    for (Iterator iterator = recentCheckpoints.iterator(); iterator.hasNext(); ) {
      // Elements are read as String, one item per element, in the collection's iteration order.
      // The local is final so each lambda captures its own checkpoint.
      final String checkpoint = (String) iterator.next();
      MenuItem item = new MenuItem(checkpoint, PaResourceKeys.MainMenuMgr_OPEN_RECENT_CHECKPOINT);
      HToolTipUtils.setToolTipText(item, checkpoint);
      // Evaluated when the menu is built, not when the item is clicked, so a long task that starts
      // later leaves this item enabled.
      item.setEnabled(!HSystem.isLongTaskRunning());
      item.addMouseListener(MainWinMenuMgr.ms_menuMouseHandler);
      // openCheckpointWithCheck receives the same string that is shown as the caption and the
      // tooltip.
      item.addActionListener(ev -> menuMgr.getPlanAheadTab().openCheckpointWithCheck(checkpoint));
      menuMgr.openRecentCheckpointMenu.add(item);
    }
    menuMgr.openRecentCheckpointMenu.addSeparator();
    MenuItem clear = new MenuItem("Clear List", PaResourceKeys.MainMenuMgr_CLEAR_RECENT_CHECKPOINTS);
    clear.addMouseListener(MainWinMenuMgr.ms_menuMouseHandler);
    clear.addActionListener(ev -> menuMgr.getPlanAheadTab().clearRecentCheckpoints());
    menuMgr.openRecentCheckpointMenu.add(clear);
  }

  public void menuDeselected(MenuEvent e) {
  }

  public void menuCanceled(MenuEvent e) {
  }
}
