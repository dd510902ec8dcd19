/*
 * Adds applyValues to XdcHandler for dialogs typed AbstractClockConstraintDialog: it sets
 * endpoints, runs the command, then commits. A subclass's createDialog must return that type, or
 * the cast throws ClassCastException.
 */
package ui.views.timing.constraints;

import ui.dlg.timing.constraint.AbstractClockConstraintDialog;
import ui.views.ViewContext;

public abstract class XdcInputHandler extends XdcHandler {

  public XdcInputHandler(ViewContext viewContext) {
    super(viewContext);
  }

  public void applyValues(String name, String commandName) {
    AbstractClockConstraintDialog dialog = (AbstractClockConstraintDialog) getDialog();
    dialog.setEndpoints(name, commandName);
    runCommand();
    dialog.commit();
  }
}
