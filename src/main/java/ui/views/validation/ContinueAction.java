/*
 * Swing action that ValidationDialog binds to its Continue button when the task is ignorable and
 * every message is info level.
 */
package ui.views.validation;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Confirms the owning dialog.
 */
class ContinueAction extends AbstractAction
{
  /**
   * Standard AbstractAction constructor
   *
   */

  ContinueAction(ValidationDialog owner, String command)
  {
    super(command);
    _owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    // Firing the action calls confirmOk on the owning dialog.
    _owner.confirmOk();
  }

  ValidationDialog _owner;
}
