/*
 * Copies the toString() of the selected value of whichever JList fires the event to the system
 * clipboard.
 */
package ui.frmwork.tracker;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Copies the selected disabled test's entry to the clipboard.
 */
class DisabledTestSelectionListener implements ListSelectionListener
{
    final TrackerFrame owner;

    DisabledTestSelectionListener(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // Skipping events while the selection is still adjusting copies only the settled
        // selection, and only once.
        if (e.getValueIsAdjusting())
            return;
        Object value = ((JList)e.getSource()).getSelectedValue();
        // A cleared selection gives null and copies nothing; the null owner means no
        // lost-ownership callback.
        if (value != null)
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(value.toString()), null);
    }
}
