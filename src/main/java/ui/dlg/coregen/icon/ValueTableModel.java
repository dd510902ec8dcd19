/*
 * Single-column table model that holds a RangeListPanel's values, one string per row.
 */
package ui.dlg.coregen.icon;

import javax.swing.table.DefaultTableModel;

class ValueTableModel extends DefaultTableModel
{
    final RangeListPanel panel;
    ValueTableModel(RangeListPanel owner)
    {
        super(new String[] { "List of values" }, 0);
        panel = owner;
    }
    public void clear()
    {
        // Removing row 0 until none remain empties the table; each removal fires its own
        // rows-deleted event to listeners.
        while (getRowCount() != 0)
        {
            removeRow(0);
        }
    }
    public void add(String value)
    {
        addRow(new Object[] { value });
    }
}
