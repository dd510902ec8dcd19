/*
 * Timer that holds back the critical messages dialog until the application is idle. On each tick
 * it stops for good on shutdown or if the project has closed, skips the tick while a command runs,
 * and otherwise stops and shows the dialog on the event queue.
 */
package ui.views.messages;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.views.save.PlanAheadTab;

class ShowMessagesTimer extends HTimer {
  final PlanAheadTab projectView;
  final String error;
  final MessageListener tracker;    
  
  ShowMessagesTimer(int initialDelay, boolean repeats, boolean enabled, String name, 
                    PlanAheadTab pv, String m_error, MessageListener tr) {
    super(initialDelay,repeats,enabled,name);
    projectView = pv;
    error = m_error;
    tracker = tr;
  }
  @Override
  public void timerActionPerformed() {
    if (HSystem.isShutdown() || PlanAhead.sharedInstance().isFinished()) {
      setRepeats(false);
      stop();
      return;
    }

    // Project has been closed

    if (projectView.getProject() == null) {
      setRepeats(false);
      stop();
      return;
    }

    // Keeps repeating while a command runs, so the dialog is only shown between commands.
    if (HSystem.isCommandRunning()) return;
    setRepeats(false);
    stop();
    
    SwingUtilities.invokeLater(()-> {
      // The project is checked again because it may close between this tick and the queued call.
      if (projectView.getProject() == null) return;
      MessageDialogHelper.showMessagesDialog(projectView, error, tracker);
    });
  }
}
