/*
 * Table model of ports with name, direction and owning-block columns. loadRows clears the rows and
 * rebuilds them from the iterator. An external port on the root is kept as is, an external port
 * elsewhere is swapped for its associated block port, and any other attachment is taken as a Pin.
 * It then fires a whole-table change.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.ExternalPort;
import ui.data.model.Pin;

class PortTableModel extends ItemTableModel {

    public PortTableModel(int clmns) {
        super(clmns);
    }

    @Override
    public void loadRows(Iterator i) {
        rows.clear();
        while (i.hasNext()) {
            ui.data.model.Attachment value = (Attachment) i.next();

            if (value instanceof ExternalPort) {
               if (((ExternalPort)value).getParent().isRoot()) {
                   rows.add((ExternalPort)value);
               } else {
                   rows.add(((ExternalPort)value).getAssociatedBlkPort());
               }
            } else {
                // Any item that is not an ExternalPort must be a Pin or this cast throws.
                rows.add((Pin)value);
            }
        }

        fireTableChanged(new TableModelEvent(this));
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0: return "Name";
            case 1: return "Direction";
            case 2: return "Block";
            default: return "";
        }
    }

    public Class getColumnClass(int column) {
        switch (column) {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            default:
                return super.getColumnClass(column);
        }
    }

    public Object getValueAt(int row, int column) {
        Selectable d = (Selectable) rows.get(row);
        switch (column) {
            case 0: return d.getName();
            // Direction is shown for any Attachment row; other rows fall through to an empty
            // string.
            case 1:
                if (d instanceof Attachment) {
                    return ((Attachment) d).getDirection().toString();
                }
                break;
            case 2:
                if (d instanceof Pin) {
                    // The Block column is filled only for pins, so root external ports show an
                    // empty string.
                    return ((Pin) d).getParentBlock().getFullName();
                }
                break;
        }
        return "";
    }
}
