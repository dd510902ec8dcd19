package ui;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.MenuItem;
import ui.resource.PaResourceKeys;
import ui.utils.swing.HToolTipUtils;

class RecentFilesMenuListener implements MenuListener {
  final MainMenuMgr menuMgr;

  RecentFilesMenuListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  /**
   * The menu is rebuilt on every open, so items always match the current recent files list.
   */
  public void menuSelected(MenuEvent e) {
    // build list whenever menu selected
    menuMgr.openRecentFileMenu.removeAll();
    Collection recentFiles = PlanAhead.sharedInstance().getRecentFilesMgr().getRecentFiles();
    // Find out if we have any recent files
    if (recentFiles.size() == 0) {
      // no recent files, disable menu.
      menuMgr.openRecentFileMenu.setEnabled(false);
      return;
    } else {
      // Have recent files, enable the Open Recent File menu
      menuMgr.openRecentFileMenu.setEnabled(true);
    }
    // Loop through recentfiles and add them to the menu.
    for (Iterator iterator = recentFiles.iterator(); iterator.hasNext(); ) {
      String recentFileName = (String) iterator.next();
      String menuName = recentFileName;
      // The full file name is used as both the label and the tooltip; the action listener later
      // reads the label back as the path.
      MenuItem recentFileMenuItem = new MenuItem(menuName, PaResourceKeys.MainMenuMgr_OPEN_RECENT_FILE);
      // add tooltip
      String tip = menuName;
      HToolTipUtils.setToolTipText(recentFileMenuItem, tip);
      recentFileMenuItem.setShortcutEnabled(false);
      recentFileMenuItem.addMouseListener(MainWinMenuMgr.ms_menuMouseHandler);
      menuMgr.openRecentFileMenu.add(recentFileMenuItem);
      recentFileMenuItem.addActionListener(new RecentFileActionListener(this, recentFileMenuItem));
    }
    // Now create a 'Clear List' menu and add it to menu
    menuMgr.openRecentFileMenu.addSeparator();
    String clearName = "Clear List";
    String clearTipName = "Clear recent files.";
    MenuItem mi = new MenuItem(clearName, PaResourceKeys.MainMenuMgr_CLEAR_RECENT_FILES);
    mi.setShortcutEnabled(false);
    mi.addMouseListener(MainWinMenuMgr.ms_menuMouseHandler);
    mi.addActionListener(new ClearRecentFilesListener(this));
    menuMgr.openRecentFileMenu.add(mi);
  }

  public void menuDeselected(MenuEvent e) {
  }

  public void menuCanceled(MenuEvent e) {
  }
}
