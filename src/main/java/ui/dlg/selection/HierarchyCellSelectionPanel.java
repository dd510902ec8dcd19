/*
 * Selection panel for a BusNet whose popup comes from DebugNetMenu. setCell caches the window's
 * netlist whenever the cell is not null, and getLabelText uses that cached netlist to build the
 * hierarchical name.
 */
package ui.dlg.selection;

import java.awt.Component;

import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.ahier.BusNet;
import ui.data.ahier.Netlist;
import ui.actions.DebugNetMenu;
import ui.views.ViewContext2;

public class HierarchyCellSelectionPanel extends SelectionPanel {
    
    private transient BusNet cell;
    
    private transient Netlist netlist;

    public HierarchyCellSelectionPanel(ViewContext2 window, Component parent) {
        super(window, parent);
    }

    @Override
    protected Selectable getSelectable() {
        return cell;
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        DebugNetMenu cellMenu = new DebugNetMenu(window, cell);
        popup.add(cellMenu.createPropertiesItem());

        popup.addSeparator();
        popup.add(cellMenu.createShowItem());
        
        popup.addSeparator();
        cellMenu.addSelectMenus(popup);
        
        // The toggle item appears only when the base class got a floorplan from the window at
        // construction.
        if (floorplan != null) {
            popup.add(cellMenu.createToggleItem());
        }
    }
    
    public void setCell(BusNet cell) {
        this.cell = cell;
        
        // The netlist is fetched only for a non-null cell, so clearing the cell keeps the earlier
        // netlist.
        if (cell != null) {
            netlist = window.getNetlist();
        }
        
        super.setSelectable(cell);
    }

    @Override
    protected String getLabelText() {
        // SelectionLabel.getText calls this only when a cell is set, and by then setCell has
        // stored the netlist.
        return netlist.getHierName(cell);
    }
}
