/*
 * Copies the panel's enabled and editable properties onto each segment text field, then reruns
 * updateUI so the panel's colors and border match the new state.
 */
package ui.views.timing.constraints2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;

//! Property change listeners.  Propagate enable and editable properties.
class EnabledPropertyListener implements PropertyChangeListener {
    final SegmentedTextPanel owner;
    
    EnabledPropertyListener(SegmentedTextPanel base) {
        owner = base;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if ("enabled".equals(event.getPropertyName())) {
            // A null or non-Boolean new value counts as false.
            boolean enabled = Boolean.TRUE.equals(event.getNewValue());
            for (JTextField field : owner._textFields) {
                field.setEnabled(enabled);
            }
            owner.updateUI();
        } else if (SegmentedTextPanel.PROPERTY_EDITABLE.equals(event.getPropertyName())) {
            boolean editable = Boolean.TRUE.equals(event.getNewValue());
            for (JTextField field : owner._textFields) {
                field.setEditable(editable);
            }
            owner.updateUI();
        }
    }
}
