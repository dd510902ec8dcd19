/*
 * Builds clipboard contents for copying from the table: with a lead cell selected, only that cell
 * is copied, as plain text and as the same text wrapped in html. Otherwise the library default
 * handles it.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.utils.BasicTransferable;

import java.awt.Point;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;

class CellTransferHandler2 extends ContextSensitiveTableTransferHandler {
    final FilterableHierarchicalTable table;

    CellTransferHandler2(FilterableHierarchicalTable table) {
        this.table = table;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        Point leadcell = table.getLeadSelectedCell();
        if (leadcell != null && c instanceof JTable) {
            JTable table = (JTable) c;
            // The lead point holds the column in x and the row in y.
            Object value = table.getValueAt(leadcell.y, leadcell.x);
            String s = convertElementToString(table, leadcell.y, leadcell.x, value);
            BasicTransferable basic = new BasicTransferable(s, "<html>" + s + "</html>");
            return basic;
        }
        else {
            return super.createTransferable(c);
        }
    }
}
