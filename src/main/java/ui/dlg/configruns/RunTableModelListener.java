/*
 * Keeps the overlay and the toggle in step with the run rows on every model change. The columns
 * are sized to their content only once, when an insert gives the table its first row. Later
 * inserts keep whatever widths exist.
 */
package ui.dlg.configruns;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ui.utils.jide.table.HTableUtils;

class RunTableModelListener implements TableModelListener
{
    //////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////
    final ConfigRunsPanel panel;

    //////////////////////////////////////////////////
    // RunTableModelListener
    //////////////////////////////////////////////////
    RunTableModelListener(ConfigRunsPanel panel)
    {
        this.panel = panel;
    }

    //////////////////////////////////////////////////
    // tableChanged
    //////////////////////////////////////////////////
    @Override
    public void tableChanged(TableModelEvent e)
    {
        // Runs for every event type, so removals that empty the table show the overlay again.
        panel.updateOverlay2();
        
		// size the columns when the first row has been inserted
		if ( e.getType() == TableModelEvent.INSERT &&
			 panel.m_treeTable.getRowCount() == 1 )
			HTableUtils.sizeAllColumns(panel.m_treeTable);
    }
}
