/*
 * Renders cells of the channel tree table. For a channel row whose column has an enabled editor
 * component, or whose column is the enable checkbox column, the row's own editor is painted and
 * returned as the cell; otherwise this styled label renderer is used. Rows are read through
 * HTreeTable.getRowAt and must be CustomizerTreeRow instances wrapping a Selectable.
 * customizeStyledLabel colours a channel's text red when the channel reports itself invalid, and
 * black for non-channel rows and for the first column of channel rows that have children.
 */
package ui.data.coregen.businterface;

import com.jidesoft.grid.Row;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.jide.table.HTreeTable;

public class ChannelCellRenderer extends IconCellRenderer
{
    /**
     * Read from the look-and-feel defaults when the renderer is created, then copied into a new
     * Color each time a selected editor is painted.
     */
    Color selectionColor = UIDefaultsLookup.getColor( "Table.selectionBackground" );
    final GenSettingTreePanel owner;

    public ChannelCellRenderer( GenSettingTreePanel owner, AbstractSelectableTablePanel selectablePanel_p )
    {
        super( selectablePanel_p );
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        // Called first so the base label is set up even when the row's editor is returned instead
        // of this renderer.
        super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        Row tableItem = ( ( HTreeTable )table ).getRowAt( row );
        assert ( tableItem instanceof CustomizerTreeRow );
        CustomizerTreeRow treeTableRow = ( CustomizerTreeRow ) tableItem;
        Selectable object = treeTableRow.getSelectable();

        if ( object instanceof ChannelItem )
        {
            ChannelItem channelItem = ( ChannelItem ) object;
            JComponent editor = treeTableRow.getEditor( column );
            // The enable column keeps its checkbox as the cell even when the checkbox is disabled,
            // so a disabled channel still shows its state.
            boolean isCheckboxCell = ( column == Column.ENABLE.getColumnIndex() );

            if ( ( editor != null ) && ( editor.isEnabled() || isCheckboxCell ) )
            {
                if ( isSelected )
                {
                    paintCellBackground( editor, new Color( selectionColor.getRGB() ) );
                }
                else
                {
                    // Alpha 0 makes the editor fully transparent on unselected rows, so the
                    // table's background shows through.
                    paintCellBackground( editor, new Color( 0, 0, 0, 0 ) );
                }

                if ( editor instanceof JCheckBox )
                {
                    JCheckBox checkBox = ( JCheckBox )editor;
                    // Clears any label so the checkbox renders as a bare box; in the enable column
                    // it is also centred.
                    checkBox.setText( "" );
                    if ( isCheckboxCell )
                    {                   
                        checkBox.setHorizontalAlignment( SwingConstants.CENTER );
                        // show a disabled checkbox as checked when its channel is selected
                        if ( channelItem.isSelected() && ( !checkBox.isEnabled() ) )
                        {
                            checkBox.setSelected( true );
                        }                            
                    }
                }
                // The row's editor component itself is returned, so the rendered cell and the
                // edited cell are the same widget.
                return editor;
            }
            else
            {
                return this;
            }
        }
        else
        {
            return this;
        }
    }

    /**
     * 
     * Customize StyledLabel of the CellRenderer.
     * 
     */
    @Override
    protected void customizeStyledLabel( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        Row tableItem = ( ( HTreeTable )table ).getRowAt( row );
        assert ( tableItem instanceof CustomizerTreeRow );
        CustomizerTreeRow treeTableRow = ( CustomizerTreeRow )tableItem;
        Selectable object = treeTableRow.getSelectable();
        super.customizeStyledLabel( table, value, isSelected, hasFocus, row, column );

        if ( object instanceof ChannelItem )
        {
            JComponent editor = treeTableRow.getEditor( column );
            if ( ( editor != null ) && editor.isEnabled() )
            {
                if ( !( ( ChannelItem )object ).isValid() )
                {
                    editor.setForeground( Color.red );
                }
            }
            if ( !( ( ChannelItem )object ).isValid() )
            {
                // A range starting at 0 colours the label text red for an invalid channel.
                addStyleRange( new StyleRange( 0, Color.red ) );
            }

            // Column 0 of a channel row that has child rows gets a black range.
            if ( ( treeTableRow.getChildren() != null ) && ( !treeTableRow.getChildren().isEmpty() ) && ( column == 0 ) )
            {
                addStyleRange( new StyleRange( 0, Color.black ) );
            }
        }
        else
        {
            // Any row whose Selectable is not a ChannelItem gets black text.
            addStyleRange( new StyleRange( 0, Color.black ) );
        }
    }

    /**
     * A null cell is ignored, so callers may pass a row's editor without checking it first.
     */
    private void paintCellBackground( JComponent cell, Color color )
    {
        if ( cell == null )
        {
            return;
        }
        else
        {
            cell.setBackground( color );
        }
    }

}
