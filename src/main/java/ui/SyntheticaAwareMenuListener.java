/*
 * Rebuilds the add-configuration-memory sub-menu on each opening from the device items for the
 * active project tab. It is enabled only when there are items and shown only in program-and-debug
 * mode. Under the Synthetica look and feel each item's icon is removed before it is added, and
 * separators in the tools menu are then hidden again.
 */
package ui;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.MenuItem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.programming.AddConfigMemAction;

class SyntheticaAwareMenuListener implements MenuListener {
  final MainMenuMgr menuMgr;

  SyntheticaAwareMenuListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  @Override
  public void menuSelected(MenuEvent e) {
	  // Read once per opening and reused for every item in the loop.
	  boolean isSynthetica = HLookAndFeel.isSyntheticaLNF();
	  
	  // Clearing first stops items from an earlier opening from being added twice.
	  menuMgr.addConfigMemoryMenu.removeAll();
    final Collection items = AddConfigMemAction.createDeviceMenuItems(menuMgr.getActiveProjectTab());
    menuMgr.addConfigMemoryMenu.setEnabled(items.size() > 0);
    final ViewContext2 p = menuMgr.m_mainWindow.getActiveProjectTab();
    // Visibility is checked on the main window's active tab, while the items came from the menu
    // manager's active tab.
    menuMgr.addConfigMemoryMenu.setVisible(p != null && p.isProgramDebug());
    for (final Iterator iter = items.iterator(); iter.hasNext();) {
      // Each element must be a MenuItem, or this cast throws ClassCastException.
      final MenuItem item = (MenuItem)iter.next();
      // menu item icons are dropped under the Synthetica look and feel
      if(isSynthetica) {
    	  item.setIcon(null); 
      }
      menuMgr.addConfigMemoryMenu.add(item);
    }
    // hide corresponding separators when belonging sub-menu is hidden
    SwingUtils.hideSeparators(menuMgr.toolsMenu);
  }

  @Override
  public void menuDeselected(MenuEvent e) {}

  @Override
  public void menuCanceled(MenuEvent e) {}
}
