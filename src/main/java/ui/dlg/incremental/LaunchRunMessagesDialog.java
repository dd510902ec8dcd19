package ui.dlg.incremental;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStepVector;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

/**
 * Dialog to display critical messages from launching runs, with an option to cancel the runs.
 */
public class LaunchRunMessagesDialog extends MessageDialog {

  /**
   * Holds ExperimentRun objects and must not be empty, because buildErrorText reads the first
   * element.
   */
  private ArrayList runs;
  private HTimer statusTimer;
  private Project m_project;

  /**
   * Constructor
   *
   * @param parent Component owner
   * @param runWindow view window
   * @param runs runs being launched
   * @param listener listener holding the messages
   */
  public LaunchRunMessagesDialog(final Component parent, PlanAheadTab runWindow,
                                 final ArrayList runs, final MessageListener listener) {

    super(parent, "Launch Run Critical Messages", runWindow,
          "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", listener,
          PaResourceKeys.LaunchRunMsgDialog_THERE_WERE_ERROR_AND_WARNING_MESSAGES);

    String msgKey = "There were error and warning messages";

    this.runs = runs;
    m_project = runWindow.getProject();
    // The text is built, wrapped and only then converted to HTML, so the line breaks go into plain
    // text.
    buildErrorText();
    m_errorStr = Strings.insertNewLines(m_errorStr, Strings.getDefaultLineLength());

    m_errorStr = HTMLUtils.createHTMLString(m_errorStr);

    setMessage(m_errorStr);
    updateCancelButton();
    hideCheckBox();
  }

  /**
   * Ignore.
   */
  @Override
  protected void initErrorString() {
  }


  /**
   * Builds the error message text associated with this dialog
   */

  private void buildErrorText() {
    m_errorStr = getErrorPreamble(true, false);
    // One synthesis run gives "... launching synthesis run."; one run whose latest step is current
    // gives " generate bitstream"; two or more give " multiple runs".
    final String runType = runs.size() > 1 ? " multiple runs" :
        (((ExperimentRun) runs.get(0)).isSynthesisRun() ? " synthesis run" :
            (((ExperimentRun) runs.get(0)).isLatestStepCurrent() ? " generate bitstream" : " implementation run"));
    m_errorStr = m_errorStr + " launching" + runType + ".";

    // With three or more error messages, the details panel is enlarged to a scaled 500 by 225.
    if (m_msgListener.getErrorMessages().size() > 2) {
      m_detailsPanel.setPreferredSize(SwingUtils.scaleSize(500, 225));
    }
  }

  /**
   * Show the cancel button when there are no error messages, start the status timer and enable
   * the button while a run is active, and bind the cancel action.
   */
  @Override
  protected void updateCancelButton() {
    // Cancel is offered only when there are no errors, and only then is the timer started. In
    // every other case statusTimer stays null.
    m_cancelButton.setVisible(!m_msgListener.hasErrorMessages());
    if (!m_msgListener.hasErrorMessages()) {
      startStatusTimer();
      m_cancelButton.setEnabled(anyRunActive());
    }

    // "Cancel Run" (singular) for a single run
    final String displayType = (runs.size() > 1) ? "Runs" : "Run";
    // The label reads "Cancel Run" or "Cancel Runs".
    m_cancelButton.setText("Cancel " + displayType, PaResourceKeys.LaunchRunMsgDialog_CANCEL_RUN);
    processReplyButtonsPreferredSize(new ArrayList<>(Arrays.asList(new ResourceButton2[]{getCancelButton()})));

    String cancelText = "Cancel run(s)";
    m_cancelButton.bindAction(new CancelRunAction(this, "Cancel " + displayType),
                              PaResourceKeys.LaunchRunMsgDialog_CANCEL_RUN);
  }

  /**
   * If a single run is active, the user must be able to cancel the run.
   *
   * @return boolean for any running run
   */
  final boolean anyRunActive() {
    // A run counts as active while it is running or while its step vector holds any entries.
    boolean isActive = false;
    for (Iterator iter = runs.iterator(); iter.hasNext(); ) {
      final ExperimentRun run = (ExperimentRun) iter.next();
      final ExperimentRunStepVector jobs = run.getRunSteps(m_project.getExperimentMgr());
      if (run.isRunning() || (jobs != null && jobs.size() > 0)) {
        isActive = true;
        break;
      }
    }
    return isActive;
  }

  /**
   * Start the timer that keeps the cancel button state up to date.
   */
  private void startStatusTimer() {
    // Fires every 1000 ms and is registered with the project under a name built from this class.
    statusTimer = new ButtonEnableTimer(this, 1000, true,
                                        SwingUtils.getSimpleClassName(this, true) +
                                        " Stop Runs Status Timer");
    m_project.addTimer(statusTimer);
  }

  /**
   * Stop timer
   */
  private void stopStatusTimer() {
    // The timer is null when there were error messages.
    if (statusTimer != null) {
      statusTimer.stop();
    }
    m_project.removeTimer(statusTimer);
    statusTimer = null;
  }

  /**
   * Shut the timer down and accept the dialog.
   */
  @Override
  public void onOK() {
    // The timer is stopped before closing, so it does not keep updating a closed dialog.
    stopStatusTimer();
    super.onOK();
  }

  /**
   * Shut the timer down and cancel the dialog.
   */
  @Override
  public void onCancel() {
    stopStatusTimer();
    super.onCancel();
  }
}
