/*
 * Selection panel whose popup menu offers port and interface actions for the current selectable.
 * Each call to initPopup builds a new CellController for the window and selectable. Its items are
 * added in fixed groups split by separators: properties and select, interface actions, I/O
 * configuration, placement, unplace and fix, export, then the controller's common items.
 */
package ui.dlg.signalprops;

import java.awt.Component;

import javax.swing.JPopupMenu;

import ui.actions.CellController;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext2;

public class ComponentPopupPanel extends SelectionPanel {

    public ComponentPopupPanel(ViewContext2 view, Component parent) {
        super(view, parent);
    }

    @Override
    protected void initPopup(JPopupMenu menu) {
        CellController items = new CellController(window, getSelectable());
        menu.add(items.createPropertiesItem());
        menu.add(items.getSelectItem());
        menu.addSeparator();
        menu.add(items.getCreateInterfaceItem());
        menu.add(items.getDeleteInterfaceItem());
        menu.add(items.getAssignInterfaceItem());
        menu.add(items.getUnassignInterfaceItem());
        menu.addSeparator();
        menu.add(items.getConfigureIoItem());
        // The controller adds the direction entries straight into the menu, so they sit between
        // the configure item and the diff pair items.
        items.addDirectionMenu(menu);
        menu.add(items.getMakeDiffPairItem());
        menu.add(items.getSplitDiffPairItem());
        menu.add(items.getSetStandardItem());
        menu.addSeparator();
        menu.add(items.getPlaceInBankItem());
        menu.add(items.getPlaceInAreaItem());
        menu.add(items.getPlaceSequentiallyItem());
        menu.addSeparator();
        menu.add(items.getUnplaceItem());
        menu.add(items.createFixPortsItem());
        menu.add(items.createUnfixPortsItem());
        menu.addSeparator();
        menu.add(items.getExportPortsItem());
        menu.addSeparator();
        items.addCommonItems(menu);
    }
}
