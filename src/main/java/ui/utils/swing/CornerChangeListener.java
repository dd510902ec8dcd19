/*
 * Keeps the overview button in the lower trailing corner when the scroll pane's orientation
 * changes, and empties the lower leading corner.
 */
package ui.utils.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ScrollPaneConstants;

class CornerChangeListener implements PropertyChangeListener {
  final Icons owner;

  CornerChangeListener(Icons i) {
    owner = i;
  }

  @Override
  public void propertyChange(PropertyChangeEvent e) {
    // Does nothing while no scroll pane is attached.
    if (owner.m_scrollPane == null) {
      return;
    }
    owner.m_scrollPane.setCorner(ScrollPaneConstants.LOWER_LEADING_CORNER, null);
    owner.m_scrollPane.setCorner(ScrollPaneConstants.LOWER_TRAILING_CORNER, owner.overviewButton);
  }

}
