/*
 * Table model that lists interface nets in three text columns: the net's name and the relative
 * names of its A and B interfaces. loadRows replaces all rows from an iterator, keeps only
 * InterfaceNet entries, and fires a full table-changed event so that attached views redraw.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.Selectable;
import ui.data.model.Component2;
import ui.data.model.InterfaceNet;
import ui.data.model.RsbDiagramTree;

class InterfaceConnTableModel extends ItemTableModel {

    public InterfaceConnTableModel(int numColumns) {
        super(numColumns);
    }

    @Override
    public void loadRows(Iterator it) {
        rows.clear();

        while (it.hasNext()) {
            // Every element is cast to Component2 first, so the iterator must yield only
            // Component2 objects; those that are not InterfaceNet are dropped without notice.
            Component2 comp = (Component2)it.next();

            if (comp instanceof InterfaceNet) {
                rows.add((InterfaceNet)comp);
            }
        }

        // A TableModelEvent built from the model alone signals that any row may have changed,
        // which matches a full reload.
        fireTableChanged(new TableModelEvent(this));
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return "Name";

        case 1:
            return "Interface A";

        case 2:
            return "Interface B";

        default:
            // Any column past index 2 gets an empty header.
            return "";
        }
    }

    @Override
    public Class getColumnClass(int column) {
        switch(column) {
        case 0:
        case 1:
        case 2:
            return String.class;
        default:
            return super.getColumnClass(column);
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        Selectable item = (Selectable) rows.get(row);

        switch (column) {
        case 0:
            return item.getName();

        case 1:
            if (item instanceof InterfaceNet) {
                return RsbDiagramTree.getRelativeName(((InterfaceNet)item).getBifA());
            }
            break;

        case 2:
            if (item instanceof InterfaceNet) {
                return RsbDiagramTree.getRelativeName(((InterfaceNet)item).getBifB());
            }
            break;

        default:
            break;
        }

        // Columns 1 and 2 fall through to an empty string when the row is not an InterfaceNet, and
        // unknown columns always yield empty text.
        return "";
    }
}
