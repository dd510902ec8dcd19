/*
 * Refreshes the toolbar buttons when the tree table's selection changes. It acts only when
 * getSelectedRow finds a lead row inside the table; when getSelectedRow returns -1, the buttons
 * keep their current state.
 */
package ui.dlg.configruns;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RunSelectionListener implements ListSelectionListener
{
    //////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////
    final ConfigRunsPanel panel;

    //////////////////////////////////////////////////
    // RunSelectionListener
    //////////////////////////////////////////////////
    RunSelectionListener(ConfigRunsPanel panel)
    {
        this.panel = panel;
    }

    //////////////////////////////////////////////////
    // valueChanged
    //////////////////////////////////////////////////
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // -1 covers both no lead row and a lead index at or past the last view row.
        int availableRowIndex = panel.getSelectedRow();
        if (availableRowIndex != -1)
        {
            panel.updateButtons();
        }
    }
}
