/*
 * Table filter for the clock pair endpoints column that hides rows whose endpoint count reads "0"
 * when suppress is set.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.AbstractTableFilter;

class ZeroCountFilter extends AbstractTableFilter
{
	final ClockPairTablePanel panel;
	final boolean suppress;
	
	ZeroCountFilter(ClockPairTablePanel panel, boolean suppress)
	{
		super();
		this.panel = panel;
		this.suppress = suppress;
	}

	@Override
	public boolean isValueFiltered(Object value)
	{
		boolean found = false;
		
		// Example: with suppress true, a value of 0 returns true and hides the row; 3, or any
		// value with suppress false, returns false.
		if (getColumnIndex() == ClockPairTableModel.COLUMN_ENDPOINTS)
		{
			if (value.toString().equals("0"))
			{
				if (suppress) 
					found = true;
				else
					found = false;
			}
		}
		return found;
	}
}
