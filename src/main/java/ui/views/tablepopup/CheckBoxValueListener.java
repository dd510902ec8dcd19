/*
 * Keeps a shared map of checkbox labels to selected states in step with one checkbox. After each
 * click it asks the owning ClockUtilPanel to reapply its metrics state for the panel.
 */
package ui.views.tablepopup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;

import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.checkbox.ResourceCheckBox;

// listener for checkbox action
class CheckBoxValueListener implements ActionListener {
    final ResourceCheckBox checkBox;
    final ClockUtilPanel owner;
    final LinkedHashMap values;
    final ToggleAllBox panel;

    CheckBoxValueListener(ClockUtilPanel owner, LinkedHashMap values, ResourceCheckBox checkbox, 
                          ToggleAllBox panel) {
        this.owner = owner;
        this.values = values;
        this.checkBox = checkbox;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The key is the checkbox text. A repeat click overwrites the entry without changing its
        // place in the LinkedHashMap's order, for example "Fanout"→true becomes "Fanout"→false.
        values.put(checkBox.getText(), checkBox.isSelected());
        // Runs after the map is updated, so the owner reads the new value.
        owner.applyMetricsState(panel);
    }
}
