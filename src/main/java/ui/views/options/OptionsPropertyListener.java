/*
 * Keeps the owner's options check box in step with the options panel: on an optionsOpened property
 * change it copies the panel's open state to the box, and it skips the call when the two already
 * agree.
 */
package ui.views.options;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OptionsPropertyListener implements PropertyChangeListener {
  OptionsPropertyListener(final ReportContent owner) {
    this.owner = owner;
  }

  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    if ("optionsOpened".equals(event.getPropertyName()) &&
            (owner.optionsCheckBox.isSelected() != owner.optionsPanel.isOptionsOpened())) {
      owner.optionsCheckBox.setSelected(owner.optionsPanel.isOptionsOpened());
    }
  }

  final ReportContent owner;
}
