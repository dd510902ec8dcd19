package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Listen for Select All/None button clicks.
 * 
 */
class SelectionToggleListener implements ActionListener {
    final SelectAreaDialog dialog;
    private boolean selected;

    /**
     * Create a new listener.
     * 
     * @param sad Dialog
     * @param b <pre>
     *        false: uncheck all items
     *        true:  check all items
     * </pre>
     */
    SelectionToggleListener(SelectAreaDialog sad, boolean b) {
        dialog = sad;
        selected = b;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each setSelected fires the row's change listener, which updates the count and OK button.
        for (ResourceCheckBox cb : ((Collection<ResourceCheckBox>) dialog.checkBoxes.values())) {
            // Types with no objects have a null entry.
            if (cb == null) {
                continue;
            }
            cb.setSelected(selected);
        }
    }
}
