/*
 * Wraps another table cell renderer and pins its content to the top of the cell. The wrapped
 * renderer must return a JLabel, because its component is cast without a check and changed in
 * place before being returned. The owner is only stored.
 */
package ui.data.coregen.businterface;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class TopAlignedCellRenderer implements TableCellRenderer
{
    final TableCellRenderer renderer;
    final GenSettingTreePanel owner;

    TopAlignedCellRenderer( GenSettingTreePanel owner, TableCellRenderer renderer )
    {
        this.owner = owner;
        this.renderer = renderer;
    }

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        JLabel c_r = ( JLabel )renderer.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        c_r.setVerticalAlignment( SwingConstants.TOP );
        return c_r;
    }
}
