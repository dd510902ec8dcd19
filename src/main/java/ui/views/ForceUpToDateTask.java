/*
 * Background task that forces the open project's runs up to date: the current experiment run, the
 * simulation run, and every run listed by the experiment manager that reports itself runnable. It
 * reaches the project through a chain of owner references from its listener and does nothing when
 * no project is open.
 */
package ui.views;

import java.util.ArrayList;
import java.util.Iterator;

import ui.cmd.DesignLoader;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.project.Project;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class ForceUpToDateTask extends BackgroundTask {
   final ForceUpToDateListener owner;

   ForceUpToDateTask(ForceUpToDateListener listener, PlanAheadTab tab) {
      super(tab);
      owner = listener;
   }

   public String getUserPreference() {
      return "SHOW_CW_MSG_DIALOG_DESIGN";
   }

   public String getTaskTitle() {
      return "Force Current Runs Up-to-date";
   }

   public String getTaskInitialMessage() {
      return "Forcing current synthesis run up-to-date...";
   }

   public void runTask() {
      // The base task's work runs before any run is forced.
      super.runTask();
      Project project = owner.owner.owner.host.getProject();
      if (project == null) {
         return;
      }

      ExperimentRun run = project.getCurrentExperimentRun();
      if (run != null) {
         DesignLoader.forceUpToDate(project, run);
      }

      run = project.getSimExperimentRun();
      if (run != null) {
         DesignLoader.forceUpToDate(project, run);
      }

      // A run that is also the current or simulation run and is runnable is forced a second time
      // here; nothing skips duplicates.
      ArrayList runs = ExperimentManager.getInstance().getRuns(project);
      Iterator iterator = runs.iterator();

      while(iterator.hasNext()) {
         ExperimentRun candidate = (ExperimentRun)iterator.next();
         if (candidate.isRunnable()) {
            DesignLoader.forceUpToDate(project, candidate);
         }
      }

   }
}
