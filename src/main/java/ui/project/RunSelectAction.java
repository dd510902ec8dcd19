/*
 * Action of the run-name link in a run alert: replaces the project's selection with the run, finds
 * this project's main window, opens the design runs window if that command exists and can run,
 * then calls the dismiss listener so the popup hides.
 */
package ui.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.SelectionModel;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class RunSelectAction implements ActionListener {
  final ui.data.experiment.ExperimentRun run;
  final ActionListener listener;
  final NotificationManager manager;

  RunSelectAction(NotificationManager nm, ui.data.experiment.ExperimentRun r, ActionListener l) {
    run = r;
    listener = l;
    manager = nm;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Select the run
    SelectionModel sm = manager.m_project.getSelection();
    sm.clearSelected(this);
    sm.add(run, this);

    // Use the main window of this project
    MainWindow mw = PlanAhead.sharedInstance().getActiveMainWindow();
    // The active window must exist here, since its project is read without a null check; when it
    // shows another project, this project's window is used.
    if (!mw.getProject().equals(manager.m_project))
      mw = PlanAhead.sharedInstance().getMainWindow(manager.m_project);
    // open the design runs window
    CommandHandler ch = mw.getPlanAheadTab().getActiveProjectTab().findCommand(ActionCommand.DESIGN_RUNS_WINDOW);
    if (ch != null && ch.canRunCommand()) {
      ch.runCommand();
    }

    // Dismissal happens last, even if the design runs command was not available.
    listener.actionPerformed(e);
  }
}
