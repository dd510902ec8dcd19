/*
 * One table row: a list of cell values read by column index, plus the row's icon.
 */
package ui.views.dashboard;

import java.util.ArrayList;

import ui.icon.HIcon;

class ReportRow
{
    ArrayList values;
	final DashboardTablePanel view;

	ReportRow( DashboardTablePanel v, ArrayList list )
	{
		view = v;
		values = list;
	}

	public Object getValueAt( int column )
	{
		// A null list or an out-of-range column gives an empty string instead of an exception.
		if ((values != null) && (column >= 0) && (column < values.size()))
			return(values.get( column ));
		
		return("");
	}
	
	public HIcon getIcon()
	{
		return(HIcon.REPORT_GENERATED);
	}
} // end ReportRow.
