package ui.views.validation;

import java.awt.Component;

import ui.dlg.timing.constraint.MessageSummaryDialog;
import ui.utils.swing.button.ResourceButton2;
import ui.views.save.PlanAheadTab;
import ui.views.messages.MessageListener;
import ui.views.crossprobe.MessageSeverity;

/**
 * Messages dialog of a validation task; may offer to ignore the messages and continue.
 */
class ValidationDialog extends MessageSummaryDialog
{
  /** The task whose dialog is being built; the base constructors build the text and buttons through it. */
  private static CommandTask building;

  private static Component withOwner(CommandTask task, Component parentWin) {
    building = task;
    return parentWin;
  }

  /**
   * Standard modal dialog constructor
   * 
   * @param parentWin Parent component to which the dialog should be centered
   * @param parentTab the parent planAheadTab
   */
  public ValidationDialog(CommandTask task,Component parentWin, PlanAheadTab parentTab, MessageListener msgListener, String title)
  {
    this(task, parentWin, parentTab, msgListener, title, null);
  }

  public ValidationDialog(CommandTask task,Component parentWin, PlanAheadTab parentTab, MessageListener msgListener, String title, String message)
  {
    super(withOwner(task, parentWin), parentTab,msgListener,title,message);
    _owner = task;
  }

   /**
    * When ignorable, errors or critical warnings add a notice that nothing runs; anything else
    * adds a question whether to continue.
    */
   protected void initErrorString() {
    super.initErrorString();
    if (owner().ignorable) {
      if (m_msgListener.hasCriticalWarningMessages() ||
	  m_msgListener.hasErrorMessages()){
	    m_errorStr += " Command(s) will not be executed.";
      }else{
	m_errorStr += " OK to ignore the ";
	// Plural when countLevels over all severities is above 1, singular for 1 or 0.
	m_errorStr += (m_msgListener.countLevels(MessageSeverity.all.getMask()) > 1) ? "messages" : "message";
	m_errorStr += " and continue?";
      }
    } 
  }
  
   protected ResourceButton2 createOKButton() {
    // Continue replaces OK only when ignorable and the info count equals the all-severity count.
    if(owner().ignorable && m_msgListener.countLevels(MessageSeverity.info.getMask()) == m_msgListener.countLevels(MessageSeverity.all.getMask())){
      m_okButton = new ui.utils.swing.button.ResourceButton2("Continue", ui.resource.ResourceStrings.AbstractValidateXdcTask_CONTINUE);
      m_okButton.bindAction(new ContinueAction(this,"Continue"), ui.resource.ResourceStrings.AbstractValidateXdcTask_CONTINUE);
    } else
      m_okButton = super.createOKButton();

    return m_okButton;
  } 

  protected void updateCancelButton() {
     // Cancel is visible under the same condition as the Continue button, so the user can decline.
     m_cancelButton.setVisible(owner().ignorable && m_msgListener.countLevels(MessageSeverity.info.getMask()) == m_msgListener.countLevels(MessageSeverity.all.getMask()));
   }

  public int getDialogResult()
  {
    if(_owner.ignorable){
       // When ignorable and anything beyond info exists, the result is cancel whatever button was
       // pressed, so isResultContinue is false.
       return ((m_msgListener.countLevels(MessageSeverity.info.getMask()) == m_msgListener.countLevels(MessageSeverity.all.getMask())) ? super.getDialogResult() : RESULT_CANCEL);
    }else
       return super.getDialogResult();
  }

  private CommandTask _owner; //back-pointer to the owning validation task

  /** Until the constructor binds _owner, the task is read from building. */
  private CommandTask owner() {
    return _owner != null ? _owner : building;
  }
 

}
