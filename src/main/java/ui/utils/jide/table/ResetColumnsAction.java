/*
 * Replacement for the column chooser's reset item. It restores the table's default columns, hides
 * the owner's fixed columns again and resizes all columns.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.TableColumnChooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

class ResetColumnsAction extends AbstractAction 
{
    final JTableHeader header;
    final ColumnChooserCustomizer owner;
    
    ResetColumnsAction(ColumnChooserCustomizer _owner, 
                    String title, 
                    JTableHeader _header) 
    { 
        super(title); 
        owner = _owner;
        header = _header;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
        JTable table = header.getTable();
        TableColumnChooser.resetColumnsToDefault(table);
        // fixedColumns is read when the item is clicked, so a later setFixedColumns2 call takes
        // effect without rebuilding the popup.
        TableColumnChooser.hideColumns(table, owner.fixedColumns);
        HTableUtils.sizeAllColumns(table, false);
    }
}
