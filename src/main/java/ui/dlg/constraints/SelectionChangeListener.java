/*
 * Refreshes the timing path panel's toolbar once a table selection change settles, ignoring the
 * intermediate events sent while it is still adjusting.
 */
package ui.dlg.constraints;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener
{
    final TimingPathPanel panel;

    SelectionChangeListener(TimingPathPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            panel.updateToolBar();
        }
    }
}
