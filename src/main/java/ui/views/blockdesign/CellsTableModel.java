/*
 * Lists Block items in a table with name, parent and type columns. loadRows refills the inherited
 * rows list from an iterator and signals a full refresh, and getValueAt derives each column from
 * the stored block.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.Selectable;
import ui.data.model.Block;
import ui.data.model.BaseItem;
import ui.data.model.RsbDiagramTree;

class CellsTableModel extends ItemTableModel {
    public CellsTableModel(int mode) {
        super(mode);
    }

    /**
     * Only Block entries become rows; other DesignComponents are skipped. Every element must be a
     * BaseItem, or the cast throws.
     */
    public void loadRows(Iterator iterator) {
        // Clearing first means an empty iterator leaves an empty table.
        rows.clear();
        while (iterator.hasNext()) {
            BaseItem comp = (BaseItem)iterator.next();
            if (comp instanceof Block) {
                rows.add((Block)comp);
            }
        }

        //  Signal change.
        fireTableChanged(new TableModelEvent(this));
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0:     return "Name";
            case 1:     return "Parent";
            case 2:     return "Type";
        }

        return "";
    }

    public Class getColumnClass(int column) {
        switch (column) {
            case 0:
            case 1:
            case 2:
                return String.class;
        }

        return super.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        Selectable component = (Selectable)rows.get(row);
        switch (column) {
            case 0:
                return component.getName();
            case 1:
                if (component instanceof Block) {
                    // Walks two parents up and shows that item's relative name, so each row's
                    // block needs a parent whose own parent is a BaseItem.
                    return RsbDiagramTree.getRelativeName((BaseItem)((Block)component).getParent().getParent());
                }
                break;
            case 2:
                if (component instanceof Block) {
                    // TYPE is read with the settings held statically on SelectableTablePanel.
                    return ((Block)component).getPropertyValue("TYPE", SelectableTablePanel.currentSettings);
                }
                break;
        }

        // Columns above 2 fall through to an empty string.
        return "";
    }
}
