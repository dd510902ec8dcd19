/*
 * Runnable that captures one constraint and, when run, hands it to notifyQueueChanged on every
 * non-null listener in the creator's commandListeners list.
 */
package ui.views.validation;

import java.util.Iterator;

import ui.data.timing.sdc.Constraint;

/**
 * Passes a constraint to every registered command listener.
 */
class FailedCommandNotifier implements Runnable 
{
  
  
  FailedCommandNotifier(CommandTaskManager creator,Constraint list)
  {
    _creator = creator;
    _list = list;

  }
  
    public void run() {
	CommandListener cl = null;   
	
	for (Iterator i = _creator.commandListeners.iterator(); i.hasNext(); ) {
	    cl = (CommandListener) i.next();
	    // A null constraint given to the constructor is passed on unchanged.
	    if (cl != null)  cl.notifyQueueChanged(_list);
	}
    }
    
    CommandTaskManager _creator;
    Constraint _list;
  
}
