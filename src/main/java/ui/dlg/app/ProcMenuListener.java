/*
 * Builds a new context menu on each mouse release over a proc link, with items for creating a
 * custom command, showing help and viewing source. Each item's action keeps a reference to this
 * listener and reads its procName, parent and panel only when the item is chosen.
 */
package ui.dlg.app;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.SwingUtils;

class ProcMenuListener extends MouseAdapter
{
  /**
   * Fires on the release of any mouse button, and each release builds a new menu instead of
   * reusing one.
   */
  public @Override
  void mouseReleased(final MouseEvent event)
  {
    final String msgMenuName = "";
    final ContextMenu menu = new ContextMenu();

    MenuItem item = new MenuItem(
        "Create Custom Command...", PaResourceKeysTtoZ.TclAppDetailPanel_CREATE_CUSTOM_COMMAND);
    item.addActionListener(new CreateCommandAction(
        this));
    menu.add(item);

    item = new MenuItem(
        "Help...", PaResourceKeysTtoZ.TclAppDetailPanel_HELP);
    item.addActionListener(new ShowHelpAction(
        this));
    menu.add(item);

    item = new MenuItem(
        "View Source Code...", PaResourceKeysTtoZ.TclAppDetailPanel_VIEW_SOURCE_CODE);
    item.addActionListener(new ViewSourceAction(
        this));
    menu.add(item);

    SwingUtils.showPopup(menu, event);

  }

  ProcMenuListener(final AppDetailPanel panel, final String procName, final Component parent)
  {
    this.panel = panel;
    this.procName = procName;
    this.parent = parent;
  }

  /**
   * These three fields are read by the menu actions; parent is the component passed on to the help
   * and source dialogs.
   */
  final String procName;
  final Component parent;
  final AppDetailPanel panel;
}
