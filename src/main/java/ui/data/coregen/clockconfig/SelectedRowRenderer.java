/*
 * Renders parameter-row cells by returning the row's own live component, when it is enabled,
 * instead of the label. The component is painted with the table selection colour when the row is
 * selected and left transparent otherwise. Rows whose selectable is not an AbstractParamRow, and
 * cells without an enabled component, keep the superclass label.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.checkbox.HCheckBox;

public 
class SelectedRowRenderer extends IconCellRenderer
{
    /**
     * Read once, when the renderer is constructed.
     */
    Color selectionColor = UIDefaultsLookup.getColor( "Table.selectionBackground" );
    final ParamTreeTablePanel           owner;
    public
    SelectedRowRenderer( ParamTreeTablePanel owner, AbstractSelectableTablePanel owner2 )
    {
        super( owner2 );
        this.owner = owner;
    }

    public Component
    getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column )
    {
        Component c =
                super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        // The table must be an HTreeTable, and the view row index is used to fetch the row.
        Row rowObj = ( (HTreeTable)table ).getRowAt( row );
        
        assert rowObj instanceof ClockTreeRow;
        
        ClockTreeRow r = (ClockTreeRow)rowObj;
        
        if( ! ( r.getSelectable() instanceof AbstractParamRow ) )
        {
            // Non-parameter rows keep the superclass label unchanged.
            return c;
        }
        
        
        JComponent component = r.getCellComponent( column );
        
        JComponent enabledComp = getEnabledComponent( component );
        
        if( enabledComp == null )
        {
            return c;
        }
        
        if( isSelected )
        {
            setCellBackground( enabledComp, new Color( selectionColor.getRGB() ) );
        }
        else
        {
            // An alpha of zero makes the background fully transparent for unselected rows.
            setCellBackground( enabledComp, new Color( 0x0, true ) );
        }
        
        // Check boxes are drawn centred with no text, so the cell shows only the box.
        if( enabledComp instanceof HCheckBox )
        {
            ( (HCheckBox)enabledComp ).setText( "" ); //$NON-NLS-1$
            ( (HCheckBox)enabledComp ).setHorizontalAlignment( SwingConstants.CENTER );
        }
        
        enabledComp.setForeground( component.getForeground() );
        
        return enabledComp;
    }
    
    protected JComponent 
    getEnabledComponent( JComponent component )
    {
        if( component == null )
        {
            return null;
        }
        // A disabled component yields null, and the cell falls back to the superclass label.
        if( component.isEnabled() )
        {
            return component;
        }
                
        return null;
    }

    private void 
    setCellBackground( JComponent component, Color color )
    {
        if( component == null )
        {
            return;
        }
        
        component.setBackground( color );
    }
}
