/*
 * Runnable that captures one boolean and, when run, passes it to notifyStateChanged on every
 * non-null listener in the creator's commandListeners list, in list order.
 */
package ui.views.validation;

import java.util.Iterator;

/**
 * Passes a state flag to every registered command listener.
 */
class ValidationDoneNotifier implements Runnable 
{
  
  
  ValidationDoneNotifier(CommandTaskManager creator, boolean flag)
  {
    _creator = creator;
    _flag = flag;

  }
  public void run() {
    CommandListener cl = null;   
    
    for (Iterator i = _creator.commandListeners.iterator(); i.hasNext(); ) {
      cl = (CommandListener) i.next();
      if (cl != null)  cl.notifyStateChanged(_flag);
     
    }
  }

  boolean _flag;
  CommandTaskManager _creator;
}
