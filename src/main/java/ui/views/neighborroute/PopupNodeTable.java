package ui.views.neighborroute;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.device.nodes.Node2;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext;

/**
 * Node table whose popup and double-click act on the panel's neighbor table selection, not on this
 * table's own rows.
 */
class PopupNodeTable extends NodeTable {
  final MenuItem assignAction;
  final AssignRoutingPanel panel;

  PopupNodeTable(AssignRoutingPanel assignRoutingPanel,
      ViewContext viewContext, boolean readOnly, HResource paramHResource,
      MenuItem paramMenuItem) {
    super(viewContext, readOnly, paramHResource);
    this.panel = assignRoutingPanel;
    this.assignAction = paramMenuItem;
  }

  protected void initPopup(JPopupMenu paramJPopupMenu) {
    SelectionMenu localSelectionMenu = new SelectionMenu(this.view,
        getSelectedModelObjects());
    // The assign action is offered only while a neighbor is selected.
    if (this.panel.neighborTable.hasSelectedObjects()) {
      paramJPopupMenu.add(this.assignAction);
    }
    paramJPopupMenu.addSeparator();
    paramJPopupMenu.add(localSelectionMenu.createPropertiesItem());
    paramJPopupMenu.addSeparator();
    localSelectionMenu.addSelectMenus(paramJPopupMenu);
  }

  public void onDoubleClick(MouseEvent paramMouseEvent) {
    // The guard keeps a double-click from reading an empty neighbor selection.
    if (this.panel.neighborTable.hasSelectedObjects()) {
      Node2 neighbor = (Node2) this.panel.neighborTable
          .getSelectedObjects().get(0);
      this.panel.assignState.selectDevice(neighbor);
    }
  }
}
