/*
 * Handles clicks on count links in the clock pair table. It maps the clicked column to a
 * PathCategory and finds the model row behind the clicked view row. When the count is positive, it
 * builds the pair text and hands it to the panel's notifySelected.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableModel;

import ui.dlg.constraints.editors.LinkEditor;

class PathLinkListener implements ActionListener
{
	final SelectPathEditor owner;
	
	PathLinkListener(SelectPathEditor owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		
		if (src instanceof LinkEditor)
		{
			LinkEditor link = (LinkEditor)src;
			PathCategory category = null;
			
			int srcColumn = link.getColumn();
			// The link stores its view column; converting it to a model index lets the switch
			// compare it with the column ids, which match model indexes because columns are
			// registered in id order.
			int column = owner.panel.getTable().convertColumnIndexToModel(srcColumn);
			
			switch(column)
			{
				case ClockPairTableModel.COLUMN_ENDPOINTS:		{	category = PathCategory.ALL;  			break;	}
				case ClockPairTableModel.COLUMN_SAFE:		{	category = PathCategory.SAFE;			break;	}
				case ClockPairTableModel.COLUMN_UNSAFE:		{	category = PathCategory.UNSAFE;			break;	}
				case ClockPairTableModel.COLUMN_UNKNOWN:    {   category = PathCategory.UNKNOWN;		break;   }
				case ClockPairTableModel.COLUMN_NO_ASYNC_REG: {	category = PathCategory.NO_ASYNC_REG;	break;	}
			}
			
			// A click on any other column leaves category null and does nothing.
			if (category != null)
			{
				// Table may have been sorted
				int viewRow = link.getRow();
				TableModel tableModel = owner.panel.getTable().getModel();
				// Resolves through the table's wrapper models down to ClockPairTableModel, so a
				// sorted or filtered view still reads the clicked pair.
				int modelRow = TableModelWrapperUtils.getActualRowAt(tableModel, viewRow, owner.model);		
				
				Integer count = (Integer)owner.model.getValueAt(modelRow, column);
				
				// A zero or null count sends nothing, so empty categories never reach listeners.
				if ((count != null) && (count > 0))
				{
					// Example: source clock "clk_a" and destination "clk_b" give the id "clk_a to
					// clk_b".
					String id = (String)owner.model.getValueAt(modelRow, ClockPairTableModel.COLUMN_SOURCE_CLOCK);
					id += " to ";
					id += owner.model.getValueAt(modelRow, ClockPairTableModel.COLUMN_DESTINATION_CLOCK);
					
					owner.panel.notifySelected(id, category);
				}
			}
		}
	}
}
