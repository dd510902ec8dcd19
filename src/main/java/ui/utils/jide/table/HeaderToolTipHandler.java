/*
 * Keeps one tooltip per TableColumn for a table header. On each mouse move it finds the column
 * under the pointer and resets the header's tooltip only when that column changes.
 */
package ui.utils.jide.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class HeaderToolTipHandler extends MouseMotionAdapter {
    TableColumn lastColumn;

    Map columnToolTips = new HashMap();

    public void setColumnToolTip(String tip, TableColumn col) {
        // A null tip removes the entry, so the lookup in mouseMoved yields null and that column
        // shows no tooltip.
        if (tip == null) {
            columnToolTips.remove(col);
            return;
        }
        columnToolTips.put(col, tip);
    }

    public void mouseMoved(MouseEvent evt) {
        TableColumn col = null;
        JTableHeader header = (JTableHeader) evt.getSource();
        TableColumnModel colModel = header.getTable().getColumnModel();
        int index = colModel.getColumnIndexAtX(evt.getX());

        // Outside every column the index is -1 and col stays null.
        if (index >= 0) col = colModel.getColumn(index);

        if (col != lastColumn) {
            header.setToolTipText((String) columnToolTips.get(col));
            lastColumn = col;
        }
    }
}
