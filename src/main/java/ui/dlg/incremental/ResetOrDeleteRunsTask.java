/*
 * Resets or deletes a collection of experiment runs as a non-cancellable background task, with
 * static helpers to launch it and to move checkpoint files out of run directories before deletion.
 * In delete mode, runTask first drops the implementation runs linked to synthesis runs. It then
 * handles waiting runs, followed by all other runs, resetting each one or batching it for
 * DesignLoader.deleteRuns. A run is deleted only when it is neither the project's sim run nor its
 * current run; those two are reset instead. In reset mode only broken or stale runs are touched,
 * and endTask forwards the status to the optional callback.
 */
package ui.dlg.incremental;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.cmd.DesignLoader;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.TaskDialog;
import ui.frmwork.TaskEndListener;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

public class ResetOrDeleteRunsTask
    extends BackgroundTask
{
  private Collection runs;
  private boolean resetting;
  private TaskEndListener callback;
  private Project m_project;
  /**
   * Set at the start of runTask; endTask checks it to tell whether the task ever ran.
   */
  private boolean taskStarted;

  public ResetOrDeleteRunsTask(Project master, Collection runs, boolean resetting, TaskEndListener callback)
  {
    this.runs=runs;
    this.resetting=resetting;
    this.callback=callback;
    this.m_project=master;
  }

  @Override
  public String getTaskTitle()
  {
    return resetting ? "Resetting Runs" : "Deleting Runs";
  }

  @Override
  public String getTaskInitialMessage()
  {
    return getTaskTitle() + "...";
  }

  @Override
  public boolean canCancelTask()
  {
    return false;
  }

  private void showRunStatus(ExperimentRun run)
  {
    String start=resetting ? "Resetting" : "Deleting";
    String message=start + " " + run.getName() + "...";
    CommandsProcessor.getTaskStatus().changeStatus(message);
  }

  @Override
  public void runTask()
  {
    // Must come before the iterator below, since it removes elements from the runs collection.
    removeLinkedRuns();
    Iterator i=runs.iterator();
    taskStarted=true;
    Collection procrunsToRemove=new ArrayList();
    Collection procrunsToDelete=new ArrayList();
    while( i.hasNext())
    {
      ExperimentRun run=(ExperimentRun)i.next();
      // Reset mode skips healthy runs; delete mode processes every run.
      if (resetting && !run.isBrokenOrStale())
        continue;
      // Waiting runs are handled in this first pass; all others are collected and handled in the
      // second pass below, after the first delete batch.
      if (run.isWaiting())
      {
        showRunStatus(run);
        if (! resetting)
        {
          // The sim and current runs are never deleted; they fall through to a reset, even in
          // delete mode.
          if (! run.equals(m_project.getSimExperimentRun()) 
              && ! run.equals(m_project.getCurrentExperimentRun()))
          {
            procrunsToDelete.add(run);
            continue;
          }
        }
        DesignLoader.resetRun(m_project,run,true);
      }
      else procrunsToRemove.add(run);
    }
    if (!resetting)
    {
      if (! procrunsToDelete.isEmpty())
      {
        // Worked case: deleting waiting runs A and B, where B is the current run, resets B above
        // and deletes A in this batch.
        DesignLoader.deleteRuns(m_project,procrunsToDelete,true);
      }
    }
    i=procrunsToRemove.iterator();
    // A fresh batch, so runs deleted above are not passed to deleteRuns again.
    procrunsToDelete=new ArrayList();
    while( i.hasNext())
    {
      ExperimentRun run=(ExperimentRun)i.next();
      showRunStatus(run);
      if (! resetting)
      {
        if (! run.equals(m_project.getSimExperimentRun()) 
            && ! run.equals(m_project.getCurrentExperimentRun()))
        {
          procrunsToDelete.add(run);
          continue;
        }
      }
      DesignLoader.resetRun(m_project,run,true);
    }
    if (! resetting && ! procrunsToDelete.isEmpty())
    {
      DesignLoader.deleteRuns(m_project,procrunsToDelete,true);
    }
  }

  private void removeLinkedRuns()
  {
    if (resetting) return;
    ArrayList toRemove = new ArrayList();
    Iterator it = runs.iterator();
    while(it.hasNext())
    {
      ExperimentRun run = (ExperimentRun)it.next();
      // Implementation runs of each synthesis run are gathered first and removed afterwards, so
      // the collection is not changed while it is iterated; the removal alters the collection the
      // caller passed in.
      if (run.isSynthesisRun())
        toRemove.addAll(ExperimentManager.getInstance().getImplRunsForSynth(m_project,run));
    }
    it = toRemove.iterator();
    while(it.hasNext())
    {
      ExperimentRun run = (ExperimentRun)it.next();
      runs.remove(run);
    }
  }

  @Override
  public void endTask(int status)
  {
    if (! taskStarted)
    {
      // posts an empty event to the event queue
      SwingUtilities.invokeLater
      (
          new Runnable()
          {
            public void run()
            {
            }
          }
      );
    }
    // Runs whether or not runTask was reached.
    if (callback != null)
      callback.endTask(status);
  }

  @Override
  public boolean isIndeterminate()
  {
    return false;
  }

  @Override
  public boolean showProgressBarImmediately()
  {
    return true;
  }
  
  public static void showTaskDialog(Component owner, Project master, Collection runsToModify, boolean isReset, TaskEndListener observer)
  {
    // Builds the task and hands it to a TaskDialog owned by owner, which starts it as a long task.
    ResetOrDeleteRunsTask task=new ResetOrDeleteRunsTask(master, runsToModify,isReset,observer);
    (new TaskDialog(owner, task)).startLongTask();
  }
  
  /**
   * Prompt if needed.
   *
   * Returns false if the user cancels the dialog or an error occurs,
   *   or true otherwise.
   */
  public static boolean relocateCheckpoints(Component doc, Collection designRunsToDelete)
  {
    // Only runs whose existing checkpoint sits directly in their own existing run directory are
    // offered for a move.
    Collection runsWithCheckpoints=findCheckpointRuns(designRunsToDelete);
    // Prompt the user for a different directory for any checkpoint files.
    Iterator iterator=runsWithCheckpoints.iterator();
    // After this loop a rescan catches runs whose checkpoint still lies in their run directory.
    // With two such runs and the second prompt cancelled, the rescan finds that run and the result
    // is false.
    while(iterator.hasNext())
    {
      ExperimentRun run=(ExperimentRun)iterator.next();
      // A declined prompt leaves the run unchanged, so its checkpoint is still found by the final
      // rescan.
      if (confirmCheckpointMove(doc, run))
      {
        File dcpFile=new File(run.getIncrementalDcp());
        File newFile=chooseCheckpointLocation(doc, run);
        if (newFile == null
            || newFile.equals(dcpFile))
          continue; // cancelled or unchanged
        // Copy the checkpoint to the new location
        try
        {
          // The checkpoint is copied, not moved, and the run is pointed at the copy only after the
          // copy succeeds; an IOException is logged and ends processing with false.
          HFileUtils.copyFileUsingStream(dcpFile,newFile);
        }
        catch (IOException e)
        {
          HSystem.debug(e);
          // error - stop processing
          return false;
        }
        // Tell the run about the new location
        DesignLoader.setIncrementalDcp(run,newFile.getAbsolutePath());
      }
    }
    // We're done if there are no checkpoints left
    // Otherwise user cancelled one of the move operations
    return runsWithCheckpoints.isEmpty()
      || findCheckpointRuns(designRunsToDelete).isEmpty();
  }

  /**
   * Ask the user where to put the checkpoint file of the specified run.
   *
   * Returns File of the filesystem location the user wants to have
   *   associated with the run.
   *
   * Returns null if the user cancels.
   */
  private static File chooseCheckpointLocation(Component doc, ExperimentRun run)
  {
    File checkpoint = new File(run.getIncrementalDcp());
    // Pre-fill the parent directory as starting point
    FileChooserField chooser = new FileChooserField(doc,
                                                    "Checkpoint Location",
                                                    checkpoint.getParent(),
                                                    true,
                                                    ResourceStrings.DeleteRunsTask_CHECKPOINT_LOCATION,
                                                    true);
    // The dialog's owner is doc itself when it is the main window, otherwise its MainWindow
    // ancestor, which is null if doc has none.
    MainWindow window = (doc instanceof MainWindow) ?
      (MainWindow) doc : null;
    if (null == window)
    {
      window = (MainWindow) SwingUtilities.
        getAncestorOfClass(MainWindow.class,doc);
    }
    MoveCheckpointDialog dialog = new MoveCheckpointDialog(window,
                                                           "Move " + checkpoint.getName(),
                                                           chooser);
    dialog.showDialog();
    // The chosen directory is joined with the checkpoint's file name, so picking directory dir for
    // a.dcp yields dir/a.dcp; an empty or invalid text returns null, which the caller treats as
    // cancelled.
    String newDirString = chooser.getResolvedText();
    return Strings.isValid(newDirString) ?
      new File(newDirString,checkpoint.getName()) : null;
  }

  /**
   * Check if the user really wants to have this checkpoint moved.
   */
  private static boolean confirmCheckpointMove(Component doc, ExperimentRun run)
  {
    String checkpointFilename = new File(run.getIncrementalDcp()).getName();
    // Any response other than the first button, including closing the dialog, counts as a refusal.
    int response = MessageDialogs.showCustomOptionsDialog(doc,
                                                               "The file \"" + checkpointFilename + "\" is being used as an incremental compile checkpoint."
        + " The file needs to be moved outside of " + run.getName() + "'s design run directory that is about to be removed."+" Choose a new location for the file before running the design.",
                                                               checkpointFilename + " Needs to be Moved",
                                                               2,
                                                               2,
                                                               new String[]{
          "Choose New File Location",
          "Cancel"},
                                                               null);
    // 0 is the "Choose New File Location" button
    return response == 0;
  }

  /**
   * Returns the subset of runsToDelete that use a snapshot (.dcp) file
   * as their incremental compile checkpoint.
   */
  private static Collection findCheckpointRuns(Collection runsToDelete)
  {
    // A HashSet, so a run listed twice appears once; a null input yields an empty set.
    Collection result = new HashSet();
    if(runsToDelete != null)
    {
      Iterator runsToDeleteIterator=runsToDelete.iterator();
      while(runsToDeleteIterator.hasNext())
      {
        // Test if the run is a checkpoint run
        ExperimentRun run=(ExperimentRun)runsToDeleteIterator.next();
        String checkpointString = run.getIncrementalDcp();
        File checkpoint;
        if(Strings.isValid(checkpointString))
          checkpoint = new File(checkpointString);
        else
          checkpoint = null;
        String runDirString = run.getRunDir();
        File runDir;
        if(Strings.isValid(runDirString))
          runDir = new File(runDirString);
        else
          runDir = null;
        // Both paths must be valid and exist, and the checkpoint's parent must equal the run
        // directory as a File path, so a checkpoint in a subdirectory of the run directory is not
        // matched.
        if((checkpoint != null && checkpoint.exists())
        && (runDir != null && runDir.exists())
        // Check whether the checkpoint is in its own run's directory
        && (runDir.equals(checkpoint.getParentFile())))
        {
          result.add(run);
        }
      }
    }
    return result;
  }
}
