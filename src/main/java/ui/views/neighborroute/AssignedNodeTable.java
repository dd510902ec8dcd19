/*
 * Assigned-node table whose context menu is rebuilt for each popup from the current selection and
 * the neighboring entries in assignState. For one selected row it offers adding a gap before or
 * after, or auto-routing for pin nodes; Remove appears when the panel allows it, and Properties
 * always.
 */
package ui.views.neighborroute;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.device.nodes.Node2;
import ui.data.physdb.RouteSolder;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext;

class AssignedNodeTable extends NodeTable {
    final MenuItem addBeforeAction, addAfterAction, autoRouteAction, removeAction;
    final AssignRoutingPanel panel;
    AssignedNodeTable(AssignRoutingPanel panel, ViewContext co, boolean allowUserPrefs, HResource uniqueCaption, MenuItem addBeforeAction, MenuItem addAfterAction, MenuItem autoRouteAction, MenuItem removeAction) {
        super(co, allowUserPrefs, uniqueCaption);
        this.panel = panel;
        this.addBeforeAction = addBeforeAction;
        this.addAfterAction = addAfterAction;
        this.autoRouteAction = autoRouteAction;
        this.removeAction = removeAction;
    }

    @Override
    protected void initPopup(JPopupMenu menu) {
        SelectionMenu selectionMenu = new SelectionMenu(view, getSelectedModelObjects());
        boolean selectSoldier = true;
        // The panel's own assignedTable is consulted, which is this table once the panel has been
        // built.
        if (panel.assignedTable.hasSelectedObjects()) {
            if(panel.assignedTable.getSelectedObjectsCount() == 1) {
                Node2 assignedObject = (Node2) panel.assignedTable.getSelectedObject();
                int row = panel.getTable().getSelectedRow();
                // A row with no node object falls back to the node held by the state at that row;
                // if that is missing too, the menu stays empty.
                if(assignedObject == null) {
                    RouteSolder soldier = panel.assignState.getSoldierAt(row);
                    assignedObject = soldier == null ? null : soldier.getNode();
                }
                if(assignedObject == null) {
                    return;
                }
                // setSelectedDevice returns the index used for the prev and next lookups, which
                // may differ from the table row.
                int correctedIndex = panel.assignState.setSelectedDevice(assignedObject, row);
                if (!assignedObject.isPinNode()) {
                    RouteSolder prev = panel.assignState.getSoldierAt(correctedIndex - 1), next = panel.assignState.getSoldierAt(correctedIndex + 1);
                    // Each "add gap" item is offered only where the adjacent entry is missing or
                    // not already a gap.
                    if (prev == null || !prev.isGapNode()) {
                        menu.add(addBeforeAction);
                    }
                    if (next == null || !next.isGapNode()) {
                        menu.add(addAfterAction);
                    }
                } else {
                    // Pin nodes get only auto-route, enabled when the route API allows it, and the
                    // select submenus are left out.
                    selectSoldier = false;
                    menu.add(autoRouteAction);
                    autoRouteAction.setEnabled(panel.routingModel.routeApi.canAutorouteGap(panel.getSelectedRow2(), panel.getAssignedList()));
                }
            }
            if (panel.canRemoveSelection())
                menu.add(removeAction);
        }
        menu.addSeparator();
        menu.add(selectionMenu.createPropertiesItem());
        if(selectSoldier) {
            menu.addSeparator();
            selectionMenu.addSelectMenus(menu);
        }
    }
}
