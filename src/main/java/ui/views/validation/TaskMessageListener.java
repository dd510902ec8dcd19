/*
 * Message listener that answers hasErrorsOrWarnings by asking its owning constraint task, which
 * creates it in createMsgListener.
 */
package ui.views.validation;

/**
  MessageListener for a background task.
 */
class TaskMessageListener extends ValidationMessageListener
{
  TaskMessageListener(ConstraintTaskBase owner)
  {
    _owner = owner;
  }
  
  public boolean hasErrorsOrWarnings()
  {
    return _owner.hasErrorsOrWarnings();
  }

  ConstraintTaskBase _owner;
}
