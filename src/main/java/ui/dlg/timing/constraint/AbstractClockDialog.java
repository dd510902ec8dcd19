/*
 * Abstract edit panel whose setValues and reset cast the inherited editor to ConstraintDialogBase,
 * then pass a title and message to showMessage or call runDialog. An editor of any other type
 * makes the cast throw ClassCastException.
 */
package ui.dlg.timing.constraint;

import ui.views.ViewContext2;

public abstract class AbstractClockDialog extends AbstractEditPanel
{
  public AbstractClockDialog(ViewContext2 context)
  {
    super(context);
  }

  public AbstractClockDialog(ViewContext2 context, PanelContext activator, boolean modal)
  {
    super(context, activator, modal);
  }
  
  public void setValues(String title, String message)
  {
    ((ConstraintDialogBase) editor).showMessage(title, message);
  }

  public void reset()
  {
    ((ConstraintDialogBase) editor).runDialog();
  }
  
  
}
