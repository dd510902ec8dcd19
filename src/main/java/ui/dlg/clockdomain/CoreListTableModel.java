/*
 * Table model that lists debug channels in three string columns. The columns are the channel's
 * display name, its net name resolved against the owner view's netlist, and the name of the cell
 * that drives its net. Rows come either from setItems, which copies an iterator and fires a
 * data-changed event, or from loadFrom, which takes the port's channel list and fires no event.
 */
package ui.dlg.clockdomain;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugPort;
import ui.data.netlist.Net;

class CoreListTableModel extends AbstractTableModel {

    /**
     * A raw list, and getValueAt casts each entry to DebugChannel, so it must hold only channels.
     */
    ArrayList items = new ArrayList();
    final CoreListDialog owner;

    public CoreListTableModel(CoreListDialog owner) {
        super();
        this.owner = owner;
    }

    public void setItems(Iterator recentNetlists) {
        items.clear();
        for (; recentNetlists.hasNext();) {
            // Every element from the iterator must be a DebugChannel; anything else throws
            // ClassCastException partway through, leaving the list partly filled and no event
            // fired.
            DebugChannel element = (DebugChannel)(Selectable)recentNetlists.next();
            items.add(element);
        }

        fireTableDataChanged();
    }

    public void loadFrom(DebugPort port) {
        // Assigns whatever list getChannels returns in place of the current one, and fires no
        // change event here.
        items = port.getChannels();
    }

    @Override
    public int getRowCount() {
        return items.size();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Name";
            case 1:
                return "Net";
            case 2:
                return "Driver Cell";
            default:
                return super.getColumnName(column);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        DebugChannel row = (DebugChannel)items.get(rowIndex);
        switch (colIndex) {
            case 0:
                return row.getDisplayName();
            case 1:
                return row.getNameFrom(owner.view.getNetlist());
            case 2:
            {
                // When the channel's instance terminal has no net, the Driver Cell column shows an
                // empty string.
                Net iTerm = row.getInstTerm().getNet();
                if (iTerm != null) {
                    return owner.view.getNetlist().getDriverName(iTerm);
                }
                return "";
            }
            default:
                // Column indexes outside 0 to 2 yield the text "<Error>" rather than throwing.
                return "<Error>";
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Every column, including out-of-range ones, reports String so all cells use the string
        // renderer.
        switch (columnIndex) {
            case 0:
            case 1:
            case 2:
                return String.class;
            default:
                return String.class;
        }
    }


}
