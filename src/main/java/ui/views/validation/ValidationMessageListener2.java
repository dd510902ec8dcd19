package ui.views.validation;

/**
  Message listener of a validation task.
 */
class ValidationMessageListener2 extends ValidationMessageListener
{
  ValidationMessageListener2(CommandTask owner)
  {
    _owner = owner;
  }
  
  /**
   * Determines whether there are any errors or warnings (use case for BG task tracking)
   */
  public boolean hasErrorsOrWarnings()
  {
      // Plain warnings count too, so a task with only warnings still reports a problem.
      return hasErrorMessages() || hasCriticalWarningMessages() || hasWarningMessages();
  }
  

  CommandTask _owner;
}
