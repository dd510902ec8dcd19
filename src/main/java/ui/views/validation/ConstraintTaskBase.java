package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;

import ui.PlanAhead;
import ui.data.PAFloorplan;
import ui.dlg.timing.constraint.MessageSummaryDialog;
import ui.frmwork.TaskEndedListener;
import ui.views.save.PlanAheadTab;
import ui.views.messages.MessageDialog2;

/**
   Abstract base class for tasks that reapply or execute XDC constraints.
 */

public abstract class ConstraintTaskBase extends CommandTaskBase
{
  /**
   * Constructor.
   */
  public ConstraintTaskBase(PAFloorplan pFloorplan, boolean update)
  {
    project = pFloorplan;
    taskListeners = new ArrayList();
    // The update flag is kept as cancellable; subclasses read it for requiresUpdate, canCancelTask
    // or echoing.
    cancellable = update;
  }
  /**
   * Creates the message listener. initFailure is ignored
   */
  protected ui.views.messages.MessageListener createMsgListener(boolean initFailure){
     // initFailure is not used; the listener asks this task for hasErrorsOrWarnings instead of
     // counting messages.
     return new TaskMessageListener(this);
  }
 
  /**
   * Adds the listener for receiving notification of the task status
   */
  public void addTaskListener(TaskEndedListener listener) 
  {
    taskListeners.add(listener);
  }  
 
  /**
   * @return true if the user OKed the messages dialog and the task should continue.
   */
  public boolean isResultContinue()
  {
    return (dialogResult == MessageDialog2.RESULT_CONTINUE);
  }


   /**
   * @return the update flag passed to the constructor
   */
  public boolean requiresUpdate(){
    return cancellable;
  }

  public boolean hasNonErrorMessages()
  {
    // Always false here, where CommandTask returns its ignorable flag.
    return false;
  }
  public boolean hasErrorMessages()
  {
    // A message of any level counts as an error here; m_msgListener must already exist.
    return m_msgListener.hasAnyMessages();
  }
  public boolean showProgressBarImmediately()
  {
    return true;
  }
  /**
   * Shows the messages if there are errors or critical warnings and notifies the task listeners.
   */
  public void endTask(int taskStatus) 
  {
    // Detached before the messages are read; the null check below still guards m_msgListener.
    removeMsgListener();
    
    // The dialog is shown only for errors or critical warnings; plain warnings and info end
    // without it.
    if ((m_msgListener != null) && 
         (m_msgListener.hasCriticalWarningMessages() ||
          m_msgListener.hasErrorMessages())) {
      PlanAhead mainWin = PlanAhead.sharedInstance();
      PlanAheadTab pat = mainWin.getMainWindow(project.getProject()).getPlanAheadTab();
      showMessages(pat, "Execution");
    }
    
    // notify the task listeners that this task is done
    for(Iterator i = taskListeners.iterator(); i.hasNext(); ) 
    {
      // Listeners are told after showMessages returns, in the order added; null entries are
      // skipped.
      TaskEndedListener tl = (TaskEndedListener)i.next();
      if (tl != null)
        tl.taskEnded(taskStatus);
    }

  }

  protected ArrayList taskListeners;

  protected PAFloorplan project;

  protected boolean cancellable;
  
  protected MessageSummaryDialog createMessageDialog(PlanAheadTab planAheadTab,String message){
    // Adds nothing to the inherited dialog; unlike CommandTask, no ValidationDialog with a
    // continue option is made.
    return super.createMessageDialog(planAheadTab,message);
  }

}
