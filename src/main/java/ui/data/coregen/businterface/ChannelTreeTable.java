/*
 * Tree table for the channel list. It puts a cell into editing as soon as the cell is selected and
 * renders every column with ChannelCellRenderer. It wraps a row's checkbox, combo box or text
 * field in a ParamCellEditor. Tooltips are turned off, and a search that leaves exactly one row
 * selects that row.
 */
package ui.data.coregen.businterface;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

public class ChannelTreeTable extends HTreeTable
{
    final GenSettingTreePanel owner;

    @Override
    public String getToolTipText( MouseEvent event )
    {
        return null;
    }

    @Override
    public void changeSelection( int row, int column, boolean toggle, boolean extend )
    {

        super.changeSelection( row, column, toggle, extend );

        // Selecting a cell immediately starts editing it, and focus is then moved on from the
        // table.
        this.editCellAt( row, column );

        this.transferFocus();
    }

    public ChannelTreeTable( GenSettingTreePanel owner, HResource resource_p )
    {
        super( resource_p );
        this.owner = owner;
    }

    // override createTableColumnCellRenderer to create a ChannelCellRenderer for each column
    @Override
    public TableCellRenderer createTableColumnCellRenderer( int column )
    {
        // The owner is passed both as the owner and as the selectable panel that the base renderer
        // needs.
        return new ChannelCellRenderer( owner, owner );
    }

    protected ParamCellEditor createCellEditor( JComponent editorComponent, Column column )
    {
        // A missing component means the cell is not editable, and so does a disabled one outside
        // the enable column.
        if ( editorComponent == null )
        {
            return null;
        }

        // if this item is disabled and this column is not enable, return null;
        if ( !editorComponent.isEnabled() && ( column != Column.ENABLE ) )
        {
            return null;
        }

        if ( editorComponent instanceof JCheckBox )
        {
            // Made transparent before editing, matching the unselected look that the renderer
            // gives.
            editorComponent.setBackground( new Color( 0, 0, 0, 0 ) );
            return new ParamCellEditor( owner.owner, ( JCheckBox )editorComponent );
        }
        if ( editorComponent instanceof JComboBox )
        {
            editorComponent.setBackground( new Color( 0, 0, 0, 0 ) );
            return new ParamCellEditor( owner.owner, ( JComboBox )editorComponent );
        }
        if ( editorComponent instanceof JTextField )
        {
            return new ParamCellEditor( owner.owner, ( JTextField )editorComponent );
        }
        return null;
    }

    @Override
    public void searchTextChanged( PropertyChangeEvent e )
    {
        super.searchTextChanged( e );

        // Counts and selects rows on the owner's m_treeTable, not on this table.
        if ( owner.m_treeTable.getRowCount() == 1 )
        {
            owner.m_treeTable.setSelectedRow( owner.m_treeTable.getRowAt( 0 ) );
        }
    }

}
