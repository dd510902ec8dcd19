/*
 * Opens the panel's selected object in the constraint editor through openInDesignView when the
 * popup's View Constraint item fires.
 */
package ui.views.timing.exceptions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the popup menu's View Constraint command.
 */
class ViewConstraintAction implements ActionListener {
  final ExceptionPanel owner;

  ViewConstraintAction(ExceptionPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.owner.openInDesignView(this.owner.designView, this.owner.getSelectedObject());
  }
}
