/*
 * Builds column definitions for timing tables from numeric column ids and appends them to the
 * inherited columns list. Each id from 0 to 24 carries a default value type (String, Float or
 * Integer) and a default heading. The add methods differ only in how much of that default the
 * caller overrides, and createDefaultColumn takes both defaults.
 */
package ui.views.timing.table.model;

import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

public class TimingColumns extends ColumnModel
{
	public void addDefaultColumn(int columnId)
	{
		// Uses both the default heading and the default type for the id.
		columns.add(createDefaultColumn(columnId));
	}

	public void addNamedColumn(int columnId, String columnName)
	{
		// Replaces only the heading; the type stays the id's default.
		columns.add(createColumn(columnId, columnName, null));
	}

	public void addColumn(int columnId, String columnName, Class valueType)
	{
		columns.add(createColumn(columnId, columnName, valueType));
	}

	public static ColumnDefinition createColumn(int columnId, String columnName, Class valueType)
	{
		// cl stays null for any id outside 0 to 24, which is how an unknown id is detected at the
		// end.
		Class cl = null;
		String name = null;
		boolean formatPct = false;
		// In every case a non-null valueType or columnName wins over the default, so
		// createColumn(5, null, null) gives Float and "Slack", while createColumn(5, "Worst",
		// Double.class) gives Double and "Worst".
		switch (columnId)
		{
		case 0:
			cl = (valueType == null) ? String.class : valueType;
			name = (columnName == null) ? "Id" : columnName;
			break;
		case 1:
			cl = (valueType == null) ? String.class : valueType;
			name = (columnName == null) ? "Name" : columnName;
			break;
		case 2:
			cl = (valueType == null) ? String.class : valueType;
			name = (columnName == null) ? "Type" : columnName;
			break;
		case 3:
			cl = (valueType == null) ? String.class : valueType;
			name = (columnName == null) ? "Net" : columnName;
			break;
		case 4:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Skew" : columnName;
			break;
		case 5:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Slack" : columnName;
			break;
		case 6:
			cl = (valueType == null) ? String.class : valueType;
			name = (columnName == null) ? "From" : columnName;
			break;
		case 7:
			cl = (valueType == null) ? String.class : valueType;
			name = (columnName == null) ? "To" : columnName;
			break;
		case 8:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Total Delay" : columnName;
			break;
		case 9:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Logic Delay" : columnName;
			break;
		case 10:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Net Delay" : columnName;
			break;
		case 11:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Logic %" : columnName;
			// Only ids 11 and 12 set formatPct, which is passed on to the ColumnDefinition.
			formatPct = true;
			break;
		case 12:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Net %" : columnName;
			formatPct = true;
			break;
		case 13:
			cl = (valueType == null) ? Integer.class : valueType;
			name = (columnName == null) ? "Levels" : columnName;
			break;
		case 14:
			cl = (valueType == null) ? Integer.class : valueType;
			name = (columnName == null) ? "High Fanout" : columnName;
			break;
		case 15:
			cl = (valueType == null) ? String.class : valueType;
			name = (columnName == null) ? "Source Clock" : columnName;
			break;
		case 16:
			cl = (valueType == null) ? String.class : valueType;
			name = (columnName == null) ? "Destination Clock" : columnName;
			break;
		case 17:
			cl = (valueType == null) ? String.class : valueType;
			name = (columnName == null) ? "Constraint" : columnName;
			break;
		case 18:
			cl = (valueType == null) ? String.class : valueType;
			name = (columnName == null) ? "Exception" : columnName;
			break;
		case 19:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Requirement" : columnName;
			break;
		case 20:
			cl = (valueType == null) ? Integer.class : valueType;
			name = (columnName == null) ? "Routes" : columnName;
			break;
		case 21:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Actual Bus Skew" : columnName;
			break;
		case 22:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Relative Delay" : columnName;
			break;
		case 23:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Relative CRPR" : columnName;
			break;
		case 24:
			cl = (valueType == null) ? Float.class : valueType;
			name = (columnName == null) ? "Clock Uncertainty" : columnName;
			break;
		}
		// An unknown id such as 25 or -1 returns null instead of a definition; the fourth argument
		// is always false.
		return (cl == null) ? null : new ColumnDefinition(columnId, cl, name, false, formatPct);
	}

	public static ColumnDefinition createDefaultColumn(int columnId)
	{
		// Same as createColumn with no overrides, so it also returns null for ids outside 0 to 24.
		return createColumn(columnId, null, null);
	}
}
