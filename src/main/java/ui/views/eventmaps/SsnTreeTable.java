/*
 * Tree table that uses SsnNameCellRenderer for column 0 and SsnCellRenderer for every other
 * column; both renderers end in styleCell. For BANK, PORT and PORTS rows, styleCell colors a cell
 * red when the entry flags a critical warning for that column and right-aligns numeric values
 * after column 0. In column 0 it also chooses an icon by entry kind.
 */
package ui.views.eventmaps;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import ui.data.Selectable;
import ui.data.device.IoBank;
import ui.data.ssn.SsnEntry;
import ui.data.ssn.SsnEntryType;
import ui.data.ssn.SsnNode;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.SwingUtils;

class SsnTreeTable extends HTreeTable
{
	final SsnBankTreePanel owner; 

	SsnTreeTable( SsnBankTreePanel o, HResource resource )
	{
		super( resource );
		owner = o; 
	}

    public TableCellRenderer createTableColumnCellRenderer( int col )
    {
        return col == 0 ? (TableCellRenderer)new SsnNameCellRenderer( this, owner ) : (TableCellRenderer)new SsnCellRenderer( this, owner );
    }

	private SsnEntry getSsnAt( int row )
	{
		Row r = getRowAt( row );
		// Every row must be an SsnTreeRow holding an entry; the panel's constructor adds only such
		// rows.
		assert r instanceof SsnTreeRow;
		SsnEntry n = ( (SsnTreeRow)r ).ssnNode;
		assert n != null;
		return n;
	}

	/*package*/ final Component styleCell( Component component, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
	{
		SsnEntry n = getSsnAt( row );
		SsnEntryType type = n.getKind();

		JLabel label = (JLabel)component;
		if ( type == SsnEntryType.BANK || type == SsnEntryType.PORT || type == SsnEntryType.PORTS )
		{
			// The model column is used directly as an index into the column tree's top level, so
			// this relies on each column matching a top-level column node.
			int modelColumn = convertColumnIndexToModel( column );
			SsnNode ssnCol = owner.ssnRoot.getHeader().getChild( modelColumn );

			assert modelColumn >= 0 && ssnCol != null && ssnCol.isVisible() && modelColumn < ssnCol.getParent().getChildCount();

			// A non-critical cell takes the selection or normal foreground depending on selection;
			// a critical one is always red.
			label.setForeground( n.isNotCriticalWarning( ssnCol ) ? isSelected ? getSelectionForeground() : getForeground() : Color.red );
			// Column 0 stays leading even when its value is numeric.
			label.setHorizontalAlignment( n.isNumeric( ssnCol ) && modelColumn > 0 ? SwingConstants.TRAILING : SwingConstants.LEADING );

			if ( convertColumnIndexToModel( column ) == 0 )
			{
				if ( n.getKind() == SsnEntryType.BANK )
				{
                    // A bank with any recorded issues is shown red, overriding the per-column
                    // color set above.
                    if ( owner.ssnRoot.getIssueCount( n.getBank().getNative().getId() ) > 0 )
                    	label.setForeground( Color.red );
                    try
                    {
                    	IoBank bank = n.getBank().getNative();
                    	label.setIcon( owner.view.getIconForObject( bank, true ) );
                    }
                    catch ( Exception e )
                    {
                        // Any failure while looking up the bank's icon falls back to the generic
                        // I/O bank icon.
                        label.setIcon( HIcon.IOBANK.getSmallIcon() );
                    }
				}
				else if ( n.getKind() == SsnEntryType.PORT )
				{
                    // A String value gets the package-pin icon; otherwise the value is the row's
                    // selectable from getRowValueAt, and a null icon leaves the label's icon
                    // unchanged.
                    Icon icon = value instanceof String ? HIcon.PACKAGE_PIN_USED.getSmallIcon() : owner.view.getIconForObject( (Selectable)value, true );
                    if ( icon != null )
                        label.setIcon( icon );
				}
                else if ( n.getKind() == SsnEntryType.PORTS )
                {
                    // Port group rows show an open or closed folder according to their expansion
                    // state.
                    Icon icon = ( (Expandable)owner.m_treeTable.getRowAt( row ) ).isExpanded() ? HIcon.OPENED_FOLDER.getSmallIcon() : HIcon.CLOSED_FOLDER.getSmallIcon();                    
                    label.setIcon( icon );
                }
				assert component instanceof StyledTableCellRenderer;
				( (StyledTableCellRenderer)component ).clearStyleRanges();
				SwingUtils.setTextInParensGray( (StyledTableCellRenderer)component );
			}
		}

		return component;
	}

}
