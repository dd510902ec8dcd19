/*
 * The assign-routing panel's node table with its own popup and double-click handling. The popup
 * gets the assign action only when the panel's neighbor table has a selection, followed by the
 * properties item and the selection menus. A double-click passes the first selected neighbor to
 * the panel's assignState.selectDevice.
 */
package ui.views.neighborroute;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.device.nodes.Node2;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext;

class PopupNodeTable extends NodeTable {
  final MenuItem assignAction;
  final AssignRoutingPanel panel;

  PopupNodeTable(AssignRoutingPanel assignRoutingPanel,
      ViewContext viewContext, boolean readOnly, HResource resource,
      MenuItem assignItem) {
    super(viewContext, readOnly, resource);
    this.panel = assignRoutingPanel;
    this.assignAction = assignItem;
  }

  protected void initPopup(JPopupMenu popupMenu) {
    SelectionMenu selectionMenu = new SelectionMenu(this.view,
        getSelectedModelObjects());
    if (this.panel.neighborTable.hasSelectedObjects()) {
      popupMenu.add(this.assignAction);
    }
    // This separator is added even when the assign item is left out.
    popupMenu.addSeparator();
    popupMenu.add(selectionMenu.createPropertiesItem());
    popupMenu.addSeparator();
    selectionMenu.addSelectMenus(popupMenu);
  }

  public void onDoubleClick(MouseEvent e) {
    if (this.panel.neighborTable.hasSelectedObjects()) {
      // Only the first selected object is used, and it must be a Node2.
      Node2 neighbor = (Node2) this.panel.neighborTable
          .getSelectedObjects().get(0);
      this.panel.assignState.selectDevice(neighbor);
    }
  }
}
