/*
 * Selection panel for an AHInstance together with the Netlist it belongs to; setHierarchyModule
 * sets both and registers the instance with the base class. clear keeps the netlist and drops only
 * the instance. initPopup builds its menu from both, and adds the floorplan menus and the toggle
 * item only when a floorplan exists.
 */
package ui.dlg.selection;

import java.awt.Component;

import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Netlist;
import ui.actions.NetlistMenuItems;
import ui.views.ViewContext2;

public class ModuleSelectionPanel extends SelectionPanel {
    
    private AHInstance module;
    
    private Netlist hierarchy;

    public ModuleSelectionPanel(ViewContext2 window, Component parent) {
        super(window, parent);
    }

    @Override
    protected String getLabelText() {
        return hierarchy.getHierName(module);
    }

    @Override
    protected Selectable getSelectable() {
        return module;
    }
    
    @Override
    protected void clear() {
        // Overrides the base clear so the hierarchy is kept while the module and the base
        // selectable become null.
        setHierarchyModule(hierarchy, null);
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        NetlistMenuItems moduleMenu = new NetlistMenuItems(window, hierarchy, module);
        popup.add(moduleMenu.createPropertiesItem());
        
        // Resulting order with a floorplan: properties, separator, floorplan menus, separator,
        // show, toggle, separator, netlist menus. Without a floorplan: properties, separator,
        // show, netlist menus.
        popup.addSeparator();
        if (floorplan != null) {
            moduleMenu.addFloorplanMenus(popup);
            popup.addSeparator();
        }
        popup.add(moduleMenu.createShowItem());

        if (floorplan != null) {
            popup.add(moduleMenu.createToggleItem());
            popup.addSeparator();
        }

        moduleMenu.addNetlistMenus(popup);
    }
    
    public void setHierarchyModule(Netlist hierarchy, AHInstance module) {
        this.hierarchy = hierarchy;
        this.module = module;
        super.setSelectable(module);
    }
}
