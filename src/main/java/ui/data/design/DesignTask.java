package ui.data.design;

import ui.dlg.designs.MessageDialog;
import ui.views.save.PlanAheadTab;
import ui.views.messages.BackgroundTask;

public abstract class DesignTask extends BackgroundTask {

 /**
   * Optionally shows a dialog that lists messages for this task, depending on the type of messages
   * encountered during task's execution and user preferences.
   */
  @Override
  public void showMessages(PlanAheadTab tab) {
    // Any message opens the dialog here, even one with no warning or error, unlike the titled
    // overload.
    if (m_msgListener.hasAnyMessages()) {
      // show the dialog if there are messages of any types.
      new MessageDialog(tab.getTopLevelFrame(), // we need a frame
                        tab,
                        getUserPreference(),
                        m_msgListener).showDialog();
    }
  }


  /**
   * Optionally shows a dialog that lists messages for this task, depending on the type of messages
   * encountered during task's execution and user preferences.
   */
  @Override
  public void showMessages(PlanAheadTab tab, String dialogTitle) {
      // Runs with only informational messages never open this dialog.
      if (m_msgListener.hasWarningMessages() || m_msgListener.hasErrorMessages()) {
        // show the dialog if there are warnings or errors.
          new MessageDialog(tab.getTopLevelFrame(), // we need a frame
                            tab,
                            getUserPreference(),
                            m_msgListener,
                            dialogTitle).showDialog();
      }
  }

  
  
  @Override
  public  String getUserPreference() {
    // When there are errors, a different preference key decides whether the dialog shows, so the
    // normal design setting does not apply.
    return  m_msgListener.hasErrorMessages() ? "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW" : "SHOW_CW_MSG_DIALOG_DESIGN";
   }

}
