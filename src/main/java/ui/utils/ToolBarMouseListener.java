/*
 * On a right mouse press over the command bar, builds a context menu with the tool bar layout
 * choices and shows it at the press location.
 */
package ui.utils;

import com.jidesoft.action.CommandBar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;

/**
 * Shows the tool bar layout context menu on a right mouse click.
 */
class ToolBarMouseListener extends MouseAdapter {
  
  final CommandBar commandBar;
  final ToolBar toolBar;
  
  ToolBarMouseListener(ToolBar toolBar, CommandBar commandBar) {
    this.toolBar = toolBar;
    this.commandBar = commandBar;
  }
  
  @Override
  public void mousePressed(MouseEvent event) {
    if (SwingUtilities.isRightMouseButton(event)) {
      JPopupMenu popup = new ContextMenu();
      // A new menu is built on every right press, so the items carry no state between clicks; each
      // item is registered under its RdiResource key.
      popup.add(new MenuItem("Double width", RdiResource.HToolBar_DOUBLE_WIDTH), RdiResource.HToolBar_DOUBLE_WIDTH);
      popup.add(new MenuItem("Horizontal", RdiResource.HToolBar_HORIZONTAL), RdiResource.HToolBar_HORIZONTAL);
      SwingUtils.showPopup(popup, commandBar, event);
    }
  }
}
