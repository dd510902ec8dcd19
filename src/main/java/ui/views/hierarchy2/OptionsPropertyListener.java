/*
 * Keeps the options toggle's selection equal to the options panel's open state whenever an
 * "optionsOpened" property change arrives; setSelected is called only when the two differ.
 */
package ui.views.hierarchy2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OptionsPropertyListener implements PropertyChangeListener {
    final HierarchyPanel owner;

    OptionsPropertyListener(HierarchyPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("optionsOpened".equals(evt.getPropertyName())) {
            if (owner.optionsToggle.isSelected() != owner.optionsPanel.isOptionsOpen())
                owner.optionsToggle.setSelected(owner.optionsPanel.isOptionsOpen());
        }
    }
}
