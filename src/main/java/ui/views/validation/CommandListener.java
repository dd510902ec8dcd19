/*
 * Callbacks a command task manager sends to its listeners; each notifier runnable here calls one
 * of them on every non-null registered listener.
 */
package ui.views.validation;

import ui.data.timing.sdc.Constraint;

/**
 * Listener notified by the command task manager.
 */
public interface CommandListener
{
  public void         notifyFinished    ();
  public void         notifyQueueChanged( Constraint conAttr);
  public void         notifyFlagsChanged(boolean forceFlag, boolean secondFlag);
  public void         notifyItemChanged(Constraint conAttr, boolean delete);
  public void         notifyStateChanged(boolean flag);
}
