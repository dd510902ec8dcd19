package ui.views.selection.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the actionPerformed() call to the view provided. Only to be used by AutoFitSelectionAction.
 */
class ForwardingActionListener implements ActionListener {
  final SelectionFittable target;
  final AutoFitSelectionAction owner;

  /**
   * The owner is kept but never read here; only the view receives the call.
   */
  ForwardingActionListener(AutoFitSelectionAction owner, SelectionFittable view) {
    this.owner = owner;
    this.target = view;
  }

  public void actionPerformed(ActionEvent e) {
    // The event is ignored; every invocation fits, whatever the toggle state.
    this.target.fitToSelection();
  }

}
