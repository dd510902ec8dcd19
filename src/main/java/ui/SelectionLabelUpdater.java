/*
 * Keeps a label in step with the parts view's selection. On any property change it shows the
 * selected part in angle brackets, or "<no selection>" when nothing is selected.
 */
package ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

import ui.views.boardchooser.PartsView;

class SelectionLabelUpdater implements PropertyChangeListener {
  final PartsView boardPane;
  final JLabel label;
  final PlanAhead planAhead;

  SelectionLabelUpdater(PlanAhead planAhead, PartsView boardPane, JLabel label) {
    this.planAhead = planAhead;
    this.boardPane = boardPane;
    this.label = label;
  }

  public void propertyChange(PropertyChangeEvent event) {
    // The event's own values are ignored, and the current selection is read from the view each
    // time.
    Object part = boardPane.getSelectedPart();
    if (part == null) {
      label.setText("<no selection>");
    } else {
      label.setText("<" + part + ">");
    }
  }
}
