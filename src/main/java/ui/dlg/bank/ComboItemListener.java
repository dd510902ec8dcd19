/*
 * Ends the table edit as soon as the pin combo selects an item, committing the choice at once.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class  ComboItemListener implements ItemListener {
    final PinTableEditor editor;

    ComboItemListener(PinTableEditor pinTableEditor) {
        editor = pinTableEditor;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        // Skips the matching deselect event.
        if(itemEvent.getStateChange() == ItemEvent.SELECTED) {
            
            editor.stopCellEditing();
        }
    }
}
