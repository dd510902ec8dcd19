/*
 * Supplies tooltips for the module list owned by a ModuleListPanel, explaining entries found in
 * the enclosing dialog's existingModules or otherModules. For a design file, the tip is the status
 * text gathered by canAddModule, prefixed with the file's label and IP name. For a partition, it
 * is a fixed note; any other entry gets no tip.
 */
package ui.views.blockdesign;

import java.awt.event.MouseEvent;

import ui.data.Selectable;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignType;
import ui.data.partition.PartitionDef;
import ui.frmwork.resource.HResource;
import ui.utils.swing.list.FilterableResourceList;

class DesignTipList extends FilterableResourceList {
    
    final ModuleListPanel owner;

    DesignTipList(ModuleListPanel argOwner, HResource argNoItems) {
        super(argNoItems);
        this.owner = argOwner;
    }

    @Override
    protected String getTipText(MouseEvent argEvent) {
        String s = null;
        // locationToIndex gives the row nearest the pointer, which may not be under the pointer.
        int j = owner.list.locationToIndex(argEvent.getPoint());
        Object obj = owner.list.getModel().getElementAt(j);
        if ((obj != null) && (obj instanceof Selectable)) {
            Selectable sel = (Selectable) obj;

            // If it's a design file, describe its status along with its IP
            if (sel instanceof DesignFileObject && owner.owner.existingModules.contains(sel)) {
                DesignFactory df = null;
                StringBuilder statusTextSB = new StringBuilder();
                DesignType designType = null;
                DesignFileObject dfo = (DesignFileObject) sel;
                df.canAddModule(owner.owner.design.findDesignFile(), designType.RTL.getID(), dfo, statusTextSB);
                // An empty status yields null, so no tooltip is shown.
                if (statusTextSB.length() > 0) {
                    statusTextSB.insert(0, dfo.getLabel() + " (" + dfo.getIp().getName() + ") : ");
                    s = statusTextSB.toString();
                }
            } else if (sel instanceof PartitionDef && owner.owner.otherModules.contains(sel)) {
                s = sel.toString() + " : Default Reconfigurable Module is not a block design.";
            }

        }
        return s;
    }
}
