/*
 * Passes item events from a combo box to its owner's selectionChanged hook, only for SELECTED
 * events, so a deselection does not trigger it.
 */
package ui.utils.jide.table.editors;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboSelectionListener implements ItemListener {
    
    final ItemComboCellEditorRenderer owner;
    
    ComboSelectionListener(ItemComboCellEditorRenderer owner) {
        this.owner = owner;
    }
    
    @Override
    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED)
            owner.selectionChanged();
    }
    
}
