/*
 * Wraps one SsnEntry as a tree table row. For PORT entries, the constructor resolves the port to a
 * Signal on the panel's floorplan and keeps that signal's first package pin, or the signal itself
 * when it has none, as the row's selectable. getRowValueAt picks the header column node by index
 * and formats the cell according to the entry kind.
 */
package ui.views.eventmaps;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.Floorplan;
import ui.data.signal.Signal;
import ui.data.ssn.SsnEntry;
import ui.data.ssn.SsnEntryType;
import ui.data.ssn.SsnNode;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableRow;

class SsnTreeRow extends HTreeTableRow
{
	SsnTreeRow(SsnBankTreePanel o, SsnEntry sn )
	{
		owner = o; 
		ssnNode = sn;
		if ( ssnNode.getKind() == SsnEntryType.PORT )
		{
			Floorplan floorplan = o.getFloorplan();
			Signal signal = ssnNode.getPort().toSignal( floorplan );
			Collection switches = floorplan.getPackagePins( signal );
			selectable = switches.isEmpty() ? (Selectable)signal : (Selectable)switches.iterator().next();
		}
	}

	SsnEntry ssnNode;
	Selectable selectable;
	final SsnBankTreePanel owner; 

	public boolean isHeaderOnly()
	{
		return ssnNode.getKind() == SsnEntryType.PORTS;
	}

	public String getName( boolean allowShortenedName )
	{
		return toString();
	}

	public String toString()
	{
		return ssnNode.toString();
	}

	public Object getRowValueAt( int column )
	{
		SsnNode _ssnNode = owner.ssnRoot.getHeader().getChild( column );

		assert column >= 0 && _ssnNode != null && _ssnNode.isVisible() && column < _ssnNode.getParent().getChildCount();

		switch ( ssnNode.getKind() )
		{
		case BANK:
			// In column 0 a bank row shows its native name with its child row count, for example
			// "<name> (3)" for three ports.
			return column == 0 ? ssnNode.getBank().getNative().getName() + " (" + getChildrenCount() + ")" : ssnNode.formatValue( _ssnNode );
		case PORT:
			// When a port's name cell formats to an invalid string, the selectable object itself
			// is returned, and styleCell then takes its icon from the view.
			if ( "name".equals( _ssnNode.getText().toLowerCase() ) && !Strings.isValid( ssnNode.formatValue( _ssnNode ) ) )
				return selectable;
		//$FALL-THROUGH$
		case PORTS:
			return ssnNode.formatValue( _ssnNode );
		default:
			return ssnNode;
		}
	}

	public Selectable getSelectable()
	{
		if ( ssnNode.getKind() == SsnEntryType.BANK )
		{
			return ssnNode.getBank().getNative();
		}
		else if ( ssnNode.getKind() == SsnEntryType.PORT )
		{
			return selectable;
		}
		return null;
	}

}
