/*
 * Tree table that edits channel cells through each row's own editor component. getCellEditor wraps
 * the CustomizerTreeRow's component for the column with createCellEditor, and column-level editors
 * are created only for the three clock combo columns.
 */
package ui.data.coregen.businterface;

import com.jidesoft.grid.Row;

import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

class ChannelEditorTable extends ChannelTreeTable
{
    final GenSettingTreePanel owner;

    ChannelEditorTable( GenSettingTreePanel owner, HResource resource_p )
    {
        super( owner, resource_p );
        this.owner = owner;
    }

    @Override
    public TableCellEditor createTableColumnCellEditor( int columnIndex )
    {
        // Out-of-range indices and all other columns get no column-level editor.
        if ( ( columnIndex >= 0 ) && ( columnIndex < Column.getColumns().size() ) )
        {
            Column column = Column.getColumns().get( columnIndex );
            if ( ( column == Column.TX_REFCLK ) || ( column == Column.RX_REFCLK ) || ( column == Column.RX_RECCLK ) )
            {
                // Each clock column gets its own ParamCellEditor around a new, empty HComboBox.
                return new ParamCellEditor( owner.owner, new HComboBox( ( HResource )null ) );
            }
        }

        return null;
    }

    // use the row's own editor component for the cell
    @Override
    public TableCellEditor getCellEditor( int rowIndex, int columnIndex )
    {
        // The base result is discarded. The editor returned comes from the row's component and is
        // null when that component is missing or, outside the enable column, disabled.
        super.getCellEditor( rowIndex, columnIndex );

        Row row = this.getRowAt( rowIndex );
        assert ( row instanceof CustomizerTreeRow );
        CustomizerTreeRow tableItem = ( CustomizerTreeRow )row;

        TableCellEditor editor = createCellEditor( tableItem.getEditor( columnIndex ), Column.getColumns().get( columnIndex ) );

        return editor;
    }
}
