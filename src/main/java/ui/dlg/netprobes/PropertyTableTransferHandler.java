/*
 * Copy support for a JIDE PropertyTable that exports only the lead cell. When both the lead row
 * and the lead column lie inside the table, the cell's value is converted to text. That text is
 * offered as plain text and again wrapped in html tags. Otherwise the superclass builds the
 * transferable, and the constructor switches import on.
 */
package ui.dlg.netprobes;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.utils.BasicTransferable;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

class PropertyTableTransferHandler extends ContextSensitiveTableTransferHandler
{

    final PropertyTable table;

    final GenerateBitstreamDialog parent;

    PropertyTableTransferHandler(GenerateBitstreamDialog parent, PropertyTable table)
    {
        super();
        this.parent = parent;
        this.table = table;
        setAcceptImport(true);
    }

    @Override
    protected Transferable createTransferable(JComponent c)
    {
        int row = table.getSelectionModel().getLeadSelectionIndex();
        int column = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();

        if (row >= 0 && row < table.getRowCount() && column >= 0
                && column < table.getColumnCount())
        {
            Object value = table.getValueAt(row, column);
            String text = convertElementToString(table, row, column, value);
            return new BasicTransferable(text, "<html>" + text + "</html>");
        }
        else
        {
            return super.createTransferable(c);
        }
    }

}
