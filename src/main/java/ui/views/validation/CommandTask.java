package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;

import ui.PlanAhead;
import ui.data.PAFloorplan;
import ui.dlg.timing.constraint.MessageSummaryDialog;
import ui.frmwork.TaskEndedListener;
import ui.utils.Strings;
import ui.views.save.PlanAheadTab;
import ui.views.messages.MessageDialog2;

/**
   Abstract base class for XDC validation tasks.
 */

public abstract class CommandTask extends CommandTaskBase
{
  /**
   * Constructor.
   */
  public CommandTask(PAFloorplan pFloorplan, boolean ignore, boolean update)
  {
    project = pFloorplan;
    taskListeners = new ArrayList();
    // ignore decides whether the message dialog may offer to ignore the messages and continue;
    // update is kept as cancellable.
    ignorable = ignore;
    cancellable = update;
  }
  /**
   * Creates the message listener. initFailure is ignored
   */
  protected ui.views.messages.MessageListener createMsgListener(boolean initFailure){
     // initFailure is not used; ValidationMessageListener2 counts errors, critical warnings and
     // warnings alike.
     return new ValidationMessageListener2(this);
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

  /**
   * @return true if the task manager keeps the tasks queued after this one when it is done; by
   * default the queue is cleared.
   */
  public boolean keepsQueue()
  {
    return false;
  }

  public boolean hasNonErrorMessages()
  {
    // Reports the ignorable flag rather than inspecting the messages.
    return ignorable;
  }
  public boolean hasErrorMessages()
  {
    // A message of any level counts as an error here; m_msgListener must already exist.
    return m_msgListener.hasAnyMessages();
  }

  public boolean hasErrorsOrWarnings()
  {
    // This cast holds only while createMsgListener returns a ValidationMessageListener subclass.
    return ((ValidationMessageListener)m_msgListener).hasErrorsOrWarnings();
  }
  public boolean showProgressBarImmediately()
  {
    return true;
  }
  /**
   * Shows the validation messages and notifies the task listeners.
   */
  public void endTask(int taskStatus) 
  {
    removeMsgListener();
    
    // Unlike ConstraintTaskBase, messages are shown on every end, even when none were collected.
    PlanAhead mainWin = PlanAhead.sharedInstance();
    PlanAheadTab pat = mainWin.getMainWindow(project.getProject()).getPlanAheadTab();
    showMessages(pat, "Validation");

    // notify the task listeners that this task is done
    for(Iterator i = taskListeners.iterator(); i.hasNext(); ) 
      {
	// Listeners are told after showMessages returns, in the order added; null entries are skipped.
	TaskEndedListener tl = (TaskEndedListener)i.next();
	if (tl != null)
          tl.taskEnded(taskStatus);
      }
  }

  protected ArrayList taskListeners;

  protected PAFloorplan project;

  protected boolean cancellable;
  /**determines if the message dialog can be ignored or not.*/
  protected boolean ignorable;

  protected MessageSummaryDialog createMessageDialog(PlanAheadTab planAheadTab,String message){
    // Both dialogs receive this task so they can read ignorable; the message is passed only when
    // Strings.isValid accepts it.
    if(Strings.isValid(message))
      return new ValidationDialog(this,planAheadTab.getTopLevelFrame(),planAheadTab,m_msgListener,getTaskTitle(),message);
    else
      return new ValidationDialog(this,planAheadTab.getTopLevelFrame(),planAheadTab,m_msgListener,getTaskTitle());
  }
}
