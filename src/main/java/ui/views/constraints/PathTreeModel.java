/*
 * Tree table model for bus skew path pairs whose columns are chosen by TimingColumns id.
 * PathTreeRow objects fetch their cell values through getColumnId.
 */
package ui.views.constraints;

import com.jidesoft.comparator.ObjectComparatorManager;

import java.util.List;

import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.table.ColumnDefinition;
import ui.views.timing.ColumnComparatorContextProvider;
import ui.views.timing.table.model.TimingColumns;

public class PathTreeModel extends HTreeTableModel
{

	/**
	 * Holds the columns in display order and maps each display index to its TimingColumns id.
	 */
	protected TimingColumns columnRegistry = new TimingColumns();

	public PathTreeModel(List rows)
	{
		super(rows);

		initColumns();

		// Registers the natural string comparator for the natural-order context with the shared
		// comparator manager, each time a model is built.
		ObjectComparatorManager.registerComparator(String.class, Strings.getNaturalComparator(),
				ColumnComparatorContextProvider.naturalOrderContext);
	}

	// column ids as defined by TimingColumns; id 1 is the path column
	protected void initColumns()
	{
		ColumnDefinition pathColumn = TimingColumns.createDefaultColumn(1);
		// Setting the class to PathTreeRow matches PathTreeRow.getRowValueAt, which returns the
		// row itself for id 1.
		pathColumn.setColumnClass(PathTreeRow.class);

		columnRegistry.addColumn(pathColumn);

		// The order of these calls is the display order of the columns; getColumnId(index) returns
		// the id added at that position.
		columnRegistry.addDefaultColumn(5);
		columnRegistry.addDefaultColumn(13);
		columnRegistry.addDefaultColumn(14);
		columnRegistry.addDefaultColumn(6);
		columnRegistry.addDefaultColumn(7);
		columnRegistry.addDefaultColumn(8);
		columnRegistry.addDefaultColumn(9);
		columnRegistry.addDefaultColumn(10);
		columnRegistry.addDefaultColumn(11);
		columnRegistry.addDefaultColumn(12);
		columnRegistry.addDefaultColumn(19);
		columnRegistry.addDefaultColumn(15);
		columnRegistry.addDefaultColumn(16);

		columnRegistry.addDefaultColumn(22);
		columnRegistry.addDefaultColumn(23);
		columnRegistry.addDefaultColumn(21);
	}

	/**
	 * Maps a display index to an id; PathTreeTable and PathTreeRow switch on the id rather than
	 * the index.
	 */
	public int getColumnId(int column)
	{
		return columnRegistry.getColumnId(column);
	}

	public int getColumnIndexById(int columnId)
	{
		return columnRegistry.findColumnIndex(columnId);
	}

	@Override
	public int getColumnCount()
	{
		return columnRegistry.getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex)
	{
		return columnRegistry.getColumnName(columnIndex);

	}

	@Override
	public Class getColumnClass(int columnIndex)
	{
		return columnRegistry.getColumnClass(columnIndex);
	}

}
