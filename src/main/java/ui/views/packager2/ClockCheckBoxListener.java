/*
 * Keeps AssociateClocksDialog.checkedClocks in step with one clock checkbox, using the checkbox
 * text as the clock name: checking adds the name and unchecking removes it if present.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class ClockCheckBoxListener implements ActionListener {

    final AssociateClocksDialog owner;
    final ResourceCheckBox checkBox;

    ClockCheckBoxListener(AssociateClocksDialog owner, ResourceCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The dialog labels each box with the clock interface name, so the text doubles as the map
        // key.
        String value = checkBox.getText();
        if (!checkBox.isSelected() && owner.checkedClocks.containsKey(value)) {
            owner.checkedClocks.remove(value);
        } else if (checkBox.isSelected()) {
            owner.checkedClocks.put(value, value);
        }
    }
}
