/*
 * Wraps an existing header renderer and top-aligns the label it returns, so header text starts at
 * the top edge when the header is taller than the text. Everything else comes unchanged from the
 * delegate.
 */
package ui.data.coregen.clockconfig;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class VerticalAlignHeaderRenderer implements TableCellRenderer
{
    final TableCellRenderer     delegate;
    final ParamTreeTablePanel   owner;
    
    VerticalAlignHeaderRenderer( ParamTreeTablePanel owner, TableCellRenderer delegate )
    {
        this.owner = owner;
        this.delegate = delegate;
    }
    
    public Component getTableCellRendererComponent( JTable table, 
                                                    Object value,  
                                                    boolean isSelected, 
                                                    boolean hasFocus, 
                                                    int row, 
                                                    int col )
    {
        // The delegate must return a JLabel; any other component makes this cast throw a
        // ClassCastException.
        JLabel c = (JLabel)delegate.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, col );
        c.setVerticalAlignment( SwingConstants.TOP );
        return c;
    }
};
