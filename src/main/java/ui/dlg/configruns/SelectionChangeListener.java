/*
 * Refreshes the panel's buttons whenever the table's row selection changes to a selected row.
 */
package ui.dlg.configruns;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener
{
    final ConfigurationsPanel panel;

    SelectionChangeListener(ConfigurationsPanel panel)
    {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        int selIndex = panel.getTable().getSelectedRow();
        // When the selection becomes empty, the index is -1 and the buttons keep their previous
        // state.
        if (selIndex < 0)
            return;

        panel.updateButtons();
    }
}
