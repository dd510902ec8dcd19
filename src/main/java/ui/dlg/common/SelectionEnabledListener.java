package ui.dlg.common;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list selection listener.
 * 
 */
class SelectionEnabledListener implements ListSelectionListener {
    final ListChooserDialog owner;

    /**
     * Create a new selection listener.
     * 
     * @param x Owning dialog
     */
    SelectionEnabledListener(ListChooserDialog x) {
        owner = x;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Ignores intermediate events while the user is still dragging the selection.
        if (e.getValueIsAdjusting()) {
            return;
        }
        owner.updateDescriptionFromList(owner.list);
        // OK is enabled only while the list has a selection.
        owner.m_okButton.setEnabled(!owner.list.isSelectionEmpty());
    }
}
