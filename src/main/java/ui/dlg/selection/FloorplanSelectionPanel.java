/*
 * Selection panel that holds either a PhyBlock or a BlockKey, never both, because each setter
 * clears the other field before passing its value to the base class. getSelectable and
 * getLabelText use the PhyBlock first and fall back to the BlockKey. initPopup adds the pblock,
 * toggle and select menus only when a PhyBlock is held.
 */
package ui.dlg.selection;

import java.awt.Component;

import javax.swing.JPopupMenu;

import ui.data.BlockKey;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.actions.FloorplanMenu;
import ui.views.ViewContext2;

public class FloorplanSelectionPanel extends SelectionPanel {
    
    private PhyBlock floorplanObject;
    
    private BlockKey pblock;

    public FloorplanSelectionPanel(ViewContext2 window, Component parent) {
        super(window, parent);
    }

    @Override
    protected Selectable getSelectable() {
        return (floorplanObject != null) ? floorplanObject : pblock;
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        // When only a BlockKey is held, the menu is built with a null PhyBlock and gets just the
        // properties and select items.
        FloorplanMenu pblockMenu = new FloorplanMenu(window, this.floorplanObject);
        popup.add(pblockMenu.createPropertiesItem());
        popup.add(pblockMenu.getSelectItem());
        if (floorplanObject != null) {
            popup.addSeparator();
            pblockMenu.addPblockMenus(popup);
            popup.addSeparator();
            popup.add(pblockMenu.createToggleItem());
            pblockMenu.addSelectMenus(popup);
        }
    }
    
    public void setFloorplanObject(PhyBlock floorplanObject) {
        this.pblock = null;
        this.floorplanObject = floorplanObject;
        super.setSelectable(floorplanObject);
    }
    
    public void setPblock(BlockKey pblock) {
        this.floorplanObject = null;
        this.pblock = pblock;
        super.setSelectable(pblock);
    }

    @Override
    protected String getLabelText() {
        if (floorplanObject != null) {
            // A PhyBlock is named by its hierarchical name in the window's floorplan, through a
            // cast to Element2. A BlockKey uses its own name, and null is returned when neither is
            // set.
            return this.window.getFloorplan().getHierName((Element2) floorplanObject);
        } else if (pblock != null) {
            return pblock.getName();        
        }
        
        return null;
    }
}
