/*
 * Exposes the per-clock-pair rows of a CdcReport as a ten-column table model. Each column has a
 * fixed integer id, and createColumns registers the columns in id order. getValueAt maps a column
 * index back to its id before asking the report for the matching per-row value. The constructor
 * must build the columns before loading data, because setTimingData fires a table change that
 * readers answer through the column model. The row count comes from the report's CDC count, and
 * the last five columns are integer counts that ClockPairTable shows as links.
 */
package ui.views.cdc.report;

import java.util.Arrays;

import ui.data.timing.CdcSeverity;
import ui.data.timing.CdcReport;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;

public class ClockPairTableModel extends ReportTableModel
{
	/**
	 * Ids 0 to 9 also fix the registration order below, so each id equals its initial model index;
	 * PathLinkListener compares model column indexes with these ids directly.
	 */
	public static final int COLUMN_SEVERITY 		= 0;  // Severity icon
	public static final int COLUMN_SOURCE_CLOCK 	= 1;  // Source clock name
	public static final int COLUMN_DESTINATION_CLOCK = 2;
	public static final int COLUMN_CDC_TYPE 		= 3;
	public static final int COLUMN_EXCEPTIONS 		= 4;
	public static final int COLUMN_ENDPOINTS 		= 5;  // the number of endpoints
	public static final int COLUMN_SAFE 			= 6;
	public static final int COLUMN_UNSAFE 			= 7;
	public static final int COLUMN_UNKNOWN 			= 8;
	public static final int COLUMN_NO_ASYNC_REG 	= 9;

	protected void createColumns()
	{
		// Starts from a fresh ColumnModel so that a repeated call does not append a second set of
		// columns.
		columns = new ColumnModel();
		
		columns.addColumn(createColumn(COLUMN_SEVERITY));

		columns.addColumn(createColumn(COLUMN_SOURCE_CLOCK));
		columns.addColumn(createColumn(COLUMN_DESTINATION_CLOCK));
		columns.addColumn(createColumn(COLUMN_CDC_TYPE));
		columns.addColumn(createColumn(COLUMN_EXCEPTIONS));
		columns.addColumn(createColumn(COLUMN_ENDPOINTS));
		columns.addColumn(createColumn(COLUMN_SAFE));
		columns.addColumn(createColumn(COLUMN_UNSAFE));
		columns.addColumn(createColumn(COLUMN_UNKNOWN));
		columns.addColumn(createColumn(COLUMN_NO_ASYNC_REG));
	}
	
	/**
	 * Builds the definition (id, value class, header) for one column id; an unknown id yields
	 * null.
	 */
	private ColumnDefinition createColumn(int columnId)
	{
		switch (columnId)
		{
			case COLUMN_SEVERITY:           { return new ColumnDefinition(COLUMN_SEVERITY, CdcSeverity.class,    "Severity");     		}
			case COLUMN_SOURCE_CLOCK: 		{ return new ColumnDefinition(COLUMN_SOURCE_CLOCK, String.class,  "Source Clock");    	}
			case COLUMN_DESTINATION_CLOCK: 	{ return new ColumnDefinition(COLUMN_DESTINATION_CLOCK, String.class,  "Destination Clock");    		}
			case COLUMN_CDC_TYPE: 			{ return new ColumnDefinition(COLUMN_CDC_TYPE, String.class,  "CDC Type");    		}
			case COLUMN_EXCEPTIONS: 		{ return new ColumnDefinition(COLUMN_EXCEPTIONS, String.class,  "Exceptions");    		}
			// The count columns are declared as Integer, and PathLinkListener casts their values
			// to Integer.
			case COLUMN_ENDPOINTS: 			{ return new ColumnDefinition(COLUMN_ENDPOINTS, Integer.class,  "Endpoints");    		}
			case COLUMN_SAFE: 				{ return new ColumnDefinition(COLUMN_SAFE, Integer.class,  "Safe");    		}
			case COLUMN_UNSAFE: 	        { return new ColumnDefinition(COLUMN_UNSAFE, Integer.class,   "Unsafe");    		}
			case COLUMN_UNKNOWN: 			{ return new ColumnDefinition(COLUMN_UNKNOWN, Integer.class,  "Unknown");    		}
			case COLUMN_NO_ASYNC_REG: 		{ return new ColumnDefinition(COLUMN_NO_ASYNC_REG, Integer.class,  "No ASYNC_REG");    		}
		}

		return null;
	}

	public ClockPairTableModel(CdcReport timing, ViewContext2 baseTab)
	{
		super(baseTab);
		
		// Columns come first: setTimingData fires fireTableDataChanged, and listeners reading the
		// model then need a column model that is already filled.
		createColumns();
		setTimingData(timing);
		// One width slot per column, with -1 meaning not yet measured, so the maximum taken in
		// updateColumnWidth replaces it with the first real width.
		columnWidths = new int[10];
		Arrays.fill(columnWidths, -1);
	}
	
	@Override
	protected synchronized void setTimingData(CdcReport timing)
	{
		// The base call stores the report and zeroes rowCount, and the count is then read from the
		// report. timing must therefore not be null; ClockPairTablePanel checks for null before
		// building a model.
		super.setTimingData(timing);
		this.rowCount = timing.getCdcCount();
		// Listeners are told only after the new row count is in place.
		fireTableDataChanged();
	}
	
	@Override
	public synchronized Object getValueAt(int rowIndex, int columnIndex) 
	{
		// The index is translated to an id first. For example, index 0 returns the row's
		// CdcSeverity, while index 9 returns its no-property count; an id outside 0 to 9 returns
		// null.
		switch (getColumnId(columnIndex))
		{
		    case COLUMN_SEVERITY:           return timing.getCdcSeverity(rowIndex);
		    case COLUMN_SOURCE_CLOCK: 		return timing.getCdcSourceClockName(rowIndex);
		    case COLUMN_DESTINATION_CLOCK:  return timing.getCdcTargetClockName(rowIndex);
		    case COLUMN_CDC_TYPE: 	        return timing.getCdcType(rowIndex);
		    case COLUMN_EXCEPTIONS: 	    return timing.getCdcException(rowIndex);
		    case COLUMN_ENDPOINTS:    	    return timing.getCdcEndpointNum(rowIndex);
		    case COLUMN_SAFE: 	            return timing.getCdcSafeNum(rowIndex);
		    case COLUMN_UNSAFE: 			return timing.getCdcUnsafeNum(rowIndex); 
		    case COLUMN_UNKNOWN: 			return timing.getCdcUnknownNum(rowIndex);
		    case COLUMN_NO_ASYNC_REG: 		return timing.getCdcNoPropertyNum(rowIndex);
		}
		
		return null;
	}
}
