/*
 * Runnable that captures two flags at construction and, when run, passes them to
 * notifyFlagsChanged on each listener in the creator's commandListeners list, skipping null
 * entries.
 */
package ui.views.validation;

import java.util.Iterator;

/**
 * Passes two flags to every registered command listener.
 */
class ExecutionDoneNotifier implements Runnable 
{
  
  
  ExecutionDoneNotifier(CommandTaskManager creator,
			boolean forceFlag, boolean second)
  {
    _creator = creator;
    _forceFlag = forceFlag;
    _second = second;

  }
  public void run() {
    CommandListener cl = null;   
    
    // The list is read at run time, so listeners added after construction are included.
    for (Iterator i = _creator.commandListeners.iterator(); i.hasNext(); ) {
      cl = (CommandListener) i.next();
      if (cl != null)  cl.notifyFlagsChanged(_forceFlag, _second);
    }
  }

  boolean _forceFlag;
  boolean _second;
  CommandTaskManager _creator;
}
