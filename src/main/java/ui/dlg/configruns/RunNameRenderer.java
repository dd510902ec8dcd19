/*
 * Renders the run-name column with an icon chosen from the state of the row's ConfigRunNode. A row
 * not yet saved shows the ready icon, a stale row shows the stale icon, and any other row shows
 * the project view's icon for its experiment run. The row is looked up in the panel's current
 * tableModel, so the icon follows that model even when wrappers reorder rows.
 */
package ui.dlg.configruns;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.experiment.ExperimentRun;
import ui.icon.HIcon;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class RunNameRenderer extends FormattedCellRenderer
{
    //////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////    
	final RunTreeTable table;


    //////////////////////////////////////////////////
    // RunNameRenderer
    //////////////////////////////////////////////////
    RunNameRenderer(RunTreeTable table)
    {
    	super();
    	
		this.table = table;
    }

    //////////////////////////////////////////////////
    // getTableCellRendererComponent
    //////////////////////////////////////////////////
	@Override
	public Component getTableCellRendererComponent(JTable table,
													Object value,
													boolean isSelected,
													boolean hasFocus,
													int row,
													int col)
	{
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, col);

		// Map the view row to the row in the run table model
		row = TableModelWrapperUtils.getActualRowAt( this.table.getModel(), this.table.convertRowIndexToModel(row), this.table.panel.tableModel);
		ConfigRunNode runTreeRow = (ConfigRunNode)
				this.table.panel.tableModel.getRowAt(row);
		
		// The checks run in order, so a row that is both new and stale shows the ready icon.
		if (runTreeRow.isNew() == true)
		{
			// Check for new runs that have not been persisted.
			setIcon( HIcon.RUN_READY.getSmallIcon() );
		}
		else if (runTreeRow.isStale() == true)
		{
			// Check for stale runs
			setIcon( HIcon.RUN_STALE.getSmallIcon() );
		}
		else
		{
            // Set the icon ...
            ExperimentRun run = runTreeRow.getExperiment();
            
            // ... as appropriate
            setIcon(this.table.panel.projectView.getIconForObject(run, false));
		}

		return component;
	}
}
