/*
 * Selection panel that keeps either an AHNet or a BusNet in one Selectable field. Both setters
 * store the object, cache the window's netlist when the object is not null, and register it with
 * the base class. initPopup and getLabelText test for BusNet and otherwise cast to AHNet, so the
 * DebugNetMenu constructor and getHierName overload matching the stored type are used.
 */
package ui.dlg.selection;

import java.awt.Component;

import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.Netlist;
import ui.actions.DebugNetMenu;
import ui.views.ViewContext2;

public class NetObjectSelectionPanel extends SelectionPanel {
    
    private transient Selectable selectedObject;
    
    private transient Netlist netlist;

    public NetObjectSelectionPanel(ViewContext2 window, Component parent) {
        super(window, parent);
    }
    
    @Override
    protected Selectable getSelectable() {
        return selectedObject;
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        DebugNetMenu cellMenu = null;
        // Only the two setters write selectedObject, and they accept just BusNet or AHNet, so the
        // else branch always sees an AHNet.
        if (selectedObject instanceof BusNet) {
            cellMenu = new DebugNetMenu(window, (BusNet)selectedObject);
        } else {
            cellMenu = new DebugNetMenu(window, (AHNet) selectedObject);
        }
        
        popup.add(cellMenu.createPropertiesItem());

        popup.addSeparator();
        popup.add(cellMenu.createShowItem());
        
        popup.addSeparator();
        cellMenu.addSelectMenus(popup);
        
        // The toggle item is added only when the base class found a floorplan in the window.
        if (floorplan != null) {
            popup.add(cellMenu.createToggleItem());
        }
    }
    
    public void setHierarchyObject(AHNet selectedObject) {
        this.selectedObject = selectedObject;
        
        // A null object leaves the previously cached netlist in place.
        if (selectedObject != null) {
            netlist = window.getNetlist();
        }
        
        super.setSelectable(selectedObject);
    }
    
    public void setHierarchyCell(BusNet selectedObject) {
        this.selectedObject = selectedObject;
        
        if (selectedObject != null) {
            netlist = window.getNetlist();
        }
        
        super.setSelectable(selectedObject);
    }

    @Override
    protected String getLabelText() {
        // The casts follow the stored type.
        if (selectedObject instanceof BusNet) {
            return netlist.getHierName((BusNet)selectedObject);
        } else {
            return netlist.getHierName((AHNet) selectedObject);
        }
    }
}
