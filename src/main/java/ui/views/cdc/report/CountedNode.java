/*
 * Tree row that acts as a summary row spanning every column of its model, with a label that can
 * include the number of child rows.
 */
package ui.views.cdc.report;

import ui.views.timing.table.model.TimingPathItem;

public class CountedNode extends SelectableTreeRow
{
	public CountedNode(TimingPathItem model, PathTreeTableModel gh)
	{
		super(model, gh);
	}
	
	public TimingPathItem getClockPairModel()
	{
		return (TimingPathItem)getTimingItem();
	}
	
	@Override
	public boolean isSummaryRow()
	{
		return true;
	}
	
	@Override
	public int getColumnSpan()
	{
		// The span equals the model's column count, so the row covers the full width.
		return m_model.getColumnCount();
	}
	
	@Override
	public String getName(boolean showRowCount)
	{
		TimingPathItem cpm = (TimingPathItem)timingItem;
		
		if (showRowCount)
		{
			// The child count is written into the item before toString, so the item keeps the
			// latest count after this call.
			cpm.setCount(getChildrenCount());
			return cpm.toString();
		}
		else
		{
			return cpm.getName();
		}
	}
}
