/*
 * Read-only Swing table model listing ConstraintPathRow entries with columns for path name, from
 * endpoint, to endpoint and synchronizer depth. Columns are defined once in a ColumnModel keyed by
 * the COLUMN_ ids. View column indices are mapped back to those ids before values are read.
 * Tooltips come from resource descriptions, falling back to literal text.
 */
package ui.dlg.constraints;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.timing.TimingPath;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

public class PathTableModel extends AbstractTableModel
{
    public static final int COLUMN_PATH_NAME                      = 0;
    public static final int COLUMN_FROM                           = 1;
    public static final int COLUMN_TO                             = 2;
    public static final int COLUMN_DEPTH                          = 3;
	/**
	 * Built in initColumns; it translates between column positions and the COLUMN_ ids.
	 */
	protected ColumnModel columns;
	/**
	 * Each element is cast to ConstraintPathRow when read.
	 */
	List rows = new ArrayList();
	
	public PathTableModel()
	{
		super();
		initColumns();		
	}
	
	public PathTableModel(List rows)
	{
		// Keeps the given list itself, so later changes to that list show in the table.
		this.rows = rows;
		initColumns();		
	}
	
	public Selectable getSelectable(int row)
	{
		Selectable s = null;
		// Out-of-range rows, including any row of an empty list, yield null rather than throwing.
		if(rows.size() > 0 && row >= 0 && row < rows.size())
		{
		   s = ((ConstraintPathRow) rows.get(row)).getSelectable();
		}
		return s;
	}
	
	public String getColumnDescription(int modelIndex)
	{
		String description = "";
		HResource key = null;
		switch(modelIndex)
		{
		case COLUMN_PATH_NAME:
			description = "Path name";
			key = PaResourceKeysTtoZ.TCWPathTableModel_PATH_NAME;
			break;
		case COLUMN_FROM:
			description = "From path endpoint";
			key = PaResourceKeysTtoZ.TCWPathTableModel_FROM_PATH_ENDPOINT;
			break;
		case COLUMN_TO:
			description = "To path endpoint";
			key = PaResourceKeysTtoZ.TCWPathTableModel_TO_PATH_ENDPOINT;
			break;
		case COLUMN_DEPTH:
			description = "Synchronizer depth";
			key = PaResourceKeysTtoZ.TCWPathTableModel_SYNCHRONIZER_DEPTH;
			break;
		}
		// A known column uses its resource description in place of the literal text; an unknown
		// index returns the empty string.
		if(key != null)
		{
			description = key.getDescription();
		}
		return description;
	}

	/**
	 * Unlike getSelectable, this has no bounds check, so the row must be valid.
	 */
	public TimingPath getPath(int row)
	{
		return ((ConstraintPathRow)rows.get(row)).getPath();
	}
	
	public ArrayList getDetails(int row)
	{
	   return ((ConstraintPathRow)rows.get(row)).getDetails();
	}
	
	public int getModelColumn(int selectedColumn)
	{
	   return columns.toColumnId(selectedColumn);
	}
	
	protected void initColumns()
	{
		columns = new ColumnModel();
		columns.addColumn(new ColumnDefinition(COLUMN_PATH_NAME,
				String.class,
				"Name",
				getColumnDescription(COLUMN_PATH_NAME), false));
		columns.addColumn(new ColumnDefinition(COLUMN_FROM,
				String.class,
				"From",
				getColumnDescription(COLUMN_FROM), false));
		columns.addColumn(new ColumnDefinition(COLUMN_TO,
				String.class,
				"To",
				getColumnDescription(COLUMN_TO), false));
		columns.addColumn(new ColumnDefinition(COLUMN_DEPTH,
				Integer.class,
				"Synchronizer Depth",
				getColumnDescription(COLUMN_DEPTH), false));
	}
	
	@Override
	public int getRowCount()
	{
		return rows.size();
	}

	@Override
	public int getColumnCount()
	{
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int column)
	{
		return columns.getColumnName(column);
	}

	@Override
	public Class getColumnClass(int column)
	{
		return columns.getColumnClass(column);
	}
	
	public String getToolTipText(int column)
	{
		return columns.getColumnTooltip(column);
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		Object value = "";
		// The view column is mapped to its id first, so reordered columns still read the right
		// field. An unmatched id leaves the empty string.
		switch(this.columns.toColumnId(column))
		{
		case COLUMN_PATH_NAME:
			value = ((ConstraintPathRow)rows.get(row)).getName();
			break;
		case COLUMN_FROM:
			value = ((ConstraintPathRow) rows.get(row)).getFromName();
			break;
		case COLUMN_TO:
			value = ((ConstraintPathRow) rows.get(row)).getToName();
			break;
		case COLUMN_DEPTH:
			value = ((ConstraintPathRow) rows.get(row)).getIndex();
			break;
		}
		return value;
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		// cells are read-only
	}
}
