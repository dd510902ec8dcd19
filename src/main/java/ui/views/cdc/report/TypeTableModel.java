/*
 * Presents the per-rule rows of a CdcReport as a four-column table of severity, id, count and
 * description. Columns are registered in id order, each with a header, and the first three also
 * carry a tooltip. getValueAt maps a column index to its id and fetches the matching rule value
 * for the row. The row count is the report's rule number, set after the columns are built.
 */
package ui.views.cdc.report;

import java.util.Arrays;

import ui.data.timing.CdcSeverity;
import ui.data.timing.CdcReport;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;

public class TypeTableModel extends ReportTableModel
{
	public static final int COLUMN_SEVERITY 	= 0;  // Severity icon
	public static final int COLUMN_ID 			= 1;
	public static final int COLUMN_COUNT 		= 2;
	public static final int COLUMN_DESCRIPTION 	= 3;

	protected void createColumns()
	{
		columns = new ColumnModel();
		
		columns.addColumn(createColumn(COLUMN_SEVERITY));
		columns.addColumn(createColumn(COLUMN_ID));
		columns.addColumn(createColumn(COLUMN_COUNT));
		columns.addColumn(createColumn(COLUMN_DESCRIPTION));
	}
	
	private ColumnDefinition createColumn(int columnId)
	{
		// Tooltip texts; the description column is created without one.
		String tool_severity = "Severity";
		String tool_count = "Rule Count";

		String blank = "";
		
		// An unknown id returns null.
		switch (columnId)
		{
			case COLUMN_SEVERITY:           { return new ColumnDefinition(COLUMN_SEVERITY, CdcSeverity.class,    "Severity", tool_severity, false);     			}
			case COLUMN_ID: 		 		{ return new ColumnDefinition(COLUMN_ID, String.class,  "ID", "Identification", false);    	}
			case COLUMN_COUNT: 	     		{ return new ColumnDefinition(COLUMN_COUNT, Integer.class,  "Count", tool_count, false);    		}
			case COLUMN_DESCRIPTION: 	 	{ return new ColumnDefinition(COLUMN_DESCRIPTION, String.class,  "Description", false);    		}
		}

		return null;
	}

	public TypeTableModel(CdcReport timing, ViewContext2 baseTab)
	{
		super(baseTab);
		
		createColumns();
		setTimingData(timing);
		// COLUMN_DESCRIPTION is the highest id, so this gives one slot per column, four in all,
		// each -1 until measured.
		columnWidths = new int[COLUMN_DESCRIPTION + 1];
		Arrays.fill(columnWidths, -1);
	}
	
	@Override
	protected synchronized void setTimingData(CdcReport timing)
	{
		super.setTimingData(timing);
		// Needs a non-null report; TypeTablePanel clears the table instead of building a model
		// when the report is null.
		this.rowCount = timing.getRuleNum();
		fireTableDataChanged();
	}
	
	@Override
	public synchronized Object getValueAt(int rowIndex, int columnIndex) 
	{
		// Example: index 2 maps to the count column and returns that rule's count; an unknown id
		// gives null.
		switch (getColumnId(columnIndex))
		{
		    case COLUMN_SEVERITY:           return timing.getRuleSeverity(rowIndex);
		    case COLUMN_ID: 				return timing.getRuleId(rowIndex);
		    case COLUMN_COUNT: 		        return timing.getRuleCount(rowIndex);
		    case COLUMN_DESCRIPTION:        return timing.getRuleDescription(rowIndex);
		}
		
		return null;
	}
}
