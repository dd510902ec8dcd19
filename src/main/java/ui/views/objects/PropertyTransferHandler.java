/*
 * Drag and copy source for property tables. Only copying is offered, and the transferable carries
 * the table's object, its getAddedNames and a ViewPropertyListProvider built for the owning view.
 */
package ui.views.objects;

import java.awt.datatransfer.Transferable;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.ItemTransferable;
import ui.data.common.TclAnyAccessor;

class PropertyTransferHandler extends TransferHandler {

    final PropertiesView owner;

    PropertyTransferHandler(PropertiesView owner) {
        this.owner = owner;
    }

    @Override
    public int getSourceActions(JComponent comp) {
        return COPY;
    }

    @Override
    public Transferable createTransferable(JComponent comp) {
        // The component is the table itself, which must implement PropertyTableModel2.
        assert comp instanceof PropertyTableModel2;
        PropertyTableModel2 ptm2 = (PropertyTableModel2) comp;

        TclAnyAccessor data = ptm2.getData();
        List addedNames = ptm2.getAddedNames();
        // An empty name list is passed on as null rather than as an empty array.
        String[] names
                = (addedNames.isEmpty()
                ? null
                : (String[]) addedNames.toArray(new String[addedNames.size()]));

        ViewPropertyListProvider source = new ViewPropertyListProvider(owner);
        return new ItemTransferable(source, data, names);
    }
}
