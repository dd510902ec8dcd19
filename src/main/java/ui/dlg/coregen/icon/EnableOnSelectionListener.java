/*
 * Keeps a ComponentSecurityPanel's remove button enabled only while its table has at least one
 * selected row.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EnableOnSelectionListener implements ListSelectionListener 
{
    final ComponentSecurityPanel owner;
    EnableOnSelectionListener(ComponentSecurityPanel panel)
    {
        owner = panel;
    }
    public void valueChanged(ListSelectionEvent evt) 
    {
        // Also fires when the selection is cleared, which disables the button again.
        owner.removeButton.setEnabled(!owner.table.getSelectionModel().isSelectionEmpty());
    }
}
