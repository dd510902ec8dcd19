/*
 * Listener that shows a panel only while the collapsed property's new value is false, hiding it
 * whenever the pane collapses.
 */
package ui.utils.jide.gadget;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

class CollapsedVisibilityListener implements PropertyChangeListener {
  final JPanel southPanel;
  final GadgetPane wrapper;

  CollapsedVisibilityListener(GadgetPane gadgetPane, JPanel southPanel) {
    this.wrapper = gadgetPane;
    this.southPanel = southPanel;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // The new value must be a non-null Boolean, or the cast or unboxing throws.
    southPanel.setVisible(!((Boolean) evt.getNewValue()).booleanValue());
  }
}
