/*
 * Table model listing interfaces with name, mode and connected-net columns. loadRows replaces all
 * rows with only the Interface items from the iterator, then fires a whole-table change so views
 * reload. getValueAt reads each cell from the row object on demand.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.Selectable;
import ui.data.model.Component2;
import ui.data.model.Interface;
import ui.data.model.InterfaceNet;

class InterfaceTableModel extends ItemTableModel {

    public InterfaceTableModel(int clmns) {
        super(clmns);
    }

    @Override
    public void loadRows(Iterator i) {
        rows.clear();
        while (i.hasNext()) {
            Component2 value = (Component2) i.next();

            // Items that are not interfaces are skipped, but every item must be a Component2 or
            // the cast above throws.
            if (value instanceof Interface) {
                rows.add((Selectable) value);
            }
        }

        fireTableChanged(new TableModelEvent(this));
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0: return "Name";
            case 1: return "Mode";
            case 2: return "Connection";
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

    /**
     * Column 1 gives the mode text and column 2 the connected net's name. An unconnected
     * interface, a non-interface row or any higher column returns an empty string.
     */
    public Object getValueAt(int row, int column) {
        Selectable d = (Selectable) rows.get(row);
        switch (column) {
            case 0: return d.getName();
            case 1:
                if (d instanceof Interface) {
                    return ((Interface) d).getMode().toString();
                }
                break;
            case 2:
                if (d instanceof Interface) {
                    InterfaceNet ni = ((Interface) d).getBifConnection();
                    if (ni != null) return ni.getName();
                }
                break;
        }
        return "";
    }
}
