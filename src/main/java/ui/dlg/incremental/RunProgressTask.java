/*
 * Walks the given runs in iteration order and posts one status line per run to the shared task
 * status from CommandsProcessor. The launching flag chooses both the task title and the verb of
 * each line. The optional end listener receives the end status when the task finishes.
 */
package ui.dlg.incremental;

import java.util.Collection;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.TaskEndListener;
import ui.project.Project;
import ui.views.messages.BackgroundTask;

/**
 * Background task that shows the progress of the given runs in the task status, one run at a
 * time. It cannot be cancelled once started.
 */
public class RunProgressTask
    extends BackgroundTask
{
  /**
   * This is a raw collection. Each element is cast to ExperimentRun in runTask, so any other
   * element type throws ClassCastException there.
   */
  private Collection runs;
  private boolean launching;
  private TaskEndListener callback;
  private Project m_project;

  public RunProgressTask(Project master, Collection runs, boolean launching, TaskEndListener callback)
  {
    this.runs=runs;
    this.launching=launching;
    this.callback=callback;
    this.m_project=master;
  }

  @Override
  public String getTaskTitle()
  {
    return launching ? "Launching Runs" : "Running";
  }

  @Override
  public String getTaskInitialMessage()
  {
    // Gives either "Launching Runs..." or "Running...".
    return getTaskTitle() + "...";
  }

  @Override
  public boolean canCancelTask()
  {
    return false;
  }

  @Override
  public void runTask()
  {
    // With launching set and runs named r1 and r2, the lines posted are "Launching r1..." and then
    // "Launching r2...". An empty collection posts nothing.
    String start=launching ? "Launching" : "Running";
    Iterator i=runs.iterator();
    while( i.hasNext())
    {
      ExperimentRun run=(ExperimentRun)i.next();
      CommandsProcessor.getTaskStatus().changeStatus(start + " " + run.getName() + "...");
    }
  }

  @Override
  public void endTask(int status)
  {
    // The callback is optional.
    if (callback != null)
      callback.endTask(status);
  }
}
