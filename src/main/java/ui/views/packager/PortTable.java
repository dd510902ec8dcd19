package ui.views.packager;

import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.List;

import javax.swing.JLabel;

import ui.views.treetable.property.PortTreeModel;

/**
 * Port tree table model with wrapped header lines and draggable columns, except the first.
 */
class PortTable extends PortTreeModel implements ColumnDraggableSupport, HeaderLineWrapModel
{
	public static final int FIRST_COLUMN = 0;
	final InterfaceDefinitionView owner;

	public PortTable( InterfaceDefinitionView owner, List rows, List columns )
	{
		super( rows, columns );
		this.owner = owner;
	}

	@Override
	public int getMaximumRows( int columnIndex )
	{
		// -1 is returned for both row limits, and two header rows are preferred.
		return -1;
	}

	@Override
	public int getMinimumRows( int columnIndex )
	{
		return -1;
	}

	@Override
	public int getPreferredRows( int columnIndex )
	{
		return 2;
	}

	@Override
	public boolean isColumnDraggable(int column) 
	{
		// The first column stays in place
		return column != FIRST_COLUMN;
	}

	@Override
	public int getPreferredWidth(int columnIndex) 
	{
		// The label is never laid out, so its preferred width is used here,
		// which fits its text.
		return new JLabel( "123456" ).getPreferredSize().width;
	}
}
