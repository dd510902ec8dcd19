/*
 * Selection panel for a NetProxy that can be built from either a ViewContext or a ViewContext2.
 * The setter stores the proxy and passes it to the base class, and the label shows the proxy's own
 * name.
 */
package ui.dlg.selection;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.physdb.NetProxy;
import ui.views.ViewContext;
import ui.views.ViewContext2;

public class PhysicalObjectSelectionPanel extends SelectionPanel {
    
    private NetProxy physicalObject;

    public PhysicalObjectSelectionPanel(ViewContext viewContext,
            Component parent) {
        super(viewContext, parent);
    }

    public PhysicalObjectSelectionPanel(ViewContext2 window,
            Component parent) {
        super(window, parent);
    }

    @Override
    protected Selectable getSelectable() {
        return physicalObject;
    }
    
    public void setPhysicalObject(NetProxy physicalObject) {
        this.physicalObject = physicalObject;
        super.setSelectable(physicalObject);
    }

    @Override
    protected String getLabelText() {
        // SelectionLabel.getText calls this only when a proxy is set.
        return physicalObject.getName();
    }
}
