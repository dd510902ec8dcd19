/*
 * Selection panel for one AHInstTerm: the setter stores it and passes it to the base class, and
 * the label shows its hierarchical name from the netlist of the floorplan the base class fetched
 * at construction.
 */
package ui.dlg.selection;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.ahier.AHInstTerm;
import ui.views.ViewContext2;

public class LoadSelectionPanel extends SelectionPanel {
    
    private AHInstTerm loadItem;

    public LoadSelectionPanel(ViewContext2 window, Component parent) {
        super(window, parent);
    }

    @Override
    protected Selectable getSelectable() {
        return loadItem;
    }
    
    public void setLoadItem(AHInstTerm loadItem) {
        this.loadItem = loadItem;
        super.setSelectable(this.loadItem);
    }

    @Override
    protected String getLabelText() {
        return floorplan.getNetlist().getHierName(loadItem);
    }
}
