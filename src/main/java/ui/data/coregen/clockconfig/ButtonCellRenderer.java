/*
 * Renders tree-table cells whose row holds a check box or toggle button by building a fresh button
 * that copies the live component's selected and enabled state and carries the row's text. The
 * superclass renderer always runs first, so whenever no button applies the method returns itself,
 * already set up as an icon label. customizeStyledLabel lets the superclass style only
 * ClockTreeRow values and leaves every other value unstyled.
 */
package ui.data.coregen.clockconfig;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.HCheckBox;
import ui.utils.swing.togglebutton.HToggleButton;

public class ButtonCellRenderer extends IconCellRenderer
{
    final ParamTreeTablePanel      owner;
    public ButtonCellRenderer(ParamTreeTablePanel owner, AbstractSelectableTablePanel owner2 )
    {
        super( owner2 );
        this.owner = owner;
    }

    public Component getTableCellRendererComponent( JTable table, 
                                                    Object value, 
                                                    boolean isSelected, 
                                                    boolean hasFocus, 
                                                    int row, 
                                                    int column )
    {
        
        // Runs even when a button ends up being returned, so the fallback label is always ready.
        super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        if( !( value instanceof ClockTreeRow ) )
        {
            return this;
        }
        
        ClockTreeRow r = (ClockTreeRow)value;
        // Non-data rows, and cells whose component is not an AbstractButton, fall back to the
        // label.
        if( !r.isData() || !( r.getCellComponent( column ) instanceof AbstractButton  ) )
        {
            return this;
        }
        else
        {
            JComponent component = r.getCellComponent( column );
            AbstractButton iconButton = null;
            // Only these two component types produce a button; any other AbstractButton leaves
            // iconButton null and falls through to the label.
            if( component instanceof ClockCheckBox )
            {
                iconButton = createButton( ( ( ClockCheckBox )component).isSelected(), component.isEnabled(), false );
            }
            else if( component instanceof ClockToggleBox )
            {
                iconButton = createButton( ( ( ClockToggleBox )component).isSelected(), component.isEnabled(), true );
            }
            if( iconButton != null )
            {
                // The text comes from the row value's toString, not from the cell component, so
                // the button shows the row's name.
                iconButton.setText( value.toString() );
                return iconButton;
            }
            return this;
        }
    }
    
    /**
     * Each call builds a new button, so the rendered picture never shares state with the editable
     * cell component; toggle picks HToggleButton over HCheckBox.
     */
    public AbstractButton createButton( boolean isSelected, boolean enabled, boolean toggle )
    {
        AbstractButton b = null;
        if( toggle )
        {
            b = new HToggleButton( (HResource)null );
        }
        else
        {
            b = new HCheckBox( (HResource)null );
        }
        b.setSize(b.getPreferredSize());
        // Kept transparent so the table's row background shows behind the button.
        b.setOpaque( false );
        b.setEnabled(enabled);

        if( isSelected )
        {
            b.setSelected( true );
        }
        else
        {
            b.setSelected( false );
        }
        
        return b;
    }

    protected void customizeStyledLabel( JTable table, 
                                         Object value, 
                                         boolean isSelected, 
                                         boolean hasFocus,
                                         int row, 
                                         int column )
    {
        // Values other than ClockTreeRow skip the superclass styling entirely.
        if (!(value instanceof ClockTreeRow))
        {
            return;
        }
        
        super.customizeStyledLabel( table, value, isSelected, hasFocus, row, column );
    }
}
