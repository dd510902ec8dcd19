/*
 * Gathers the options of a power run through setters into package-private fields. run passes the
 * handler itself, with the tab, to a PowerAnalysisTask, so these fields are what that task can
 * see, and they must be set before run. The task is started through a TaskDialog on the tab's
 * top-level frame. The command needs the tab to be a ViewContext with a design and the project to
 * be idle.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.data.power.PowerDataFactory;
import ui.dlg.common.TaskDialog;
import ui.frmwork.TaskEndedListener;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Runs power analysis (or estimation) on the open design in a task dialog. The power settings
 * dialog fills in the options before running it; with no report name a plain power report runs.
 */
public class PowerAnalysisHandler extends ViewCommand {

   /** Told when the analysis task ends; may be null */
   TaskEndedListener taskListener;

   /** The power settings to apply before the analysis, or null */
   PowerDataFactory powerOptions;

   /** The settings (PowerOption) to apply, or null */
   ArrayList inputFiles;

   /** Reset the switching activity first */
   boolean quietMode;
   /**
    * These control how existing output is treated; both default to false until their setters are
    * called.
    */
   boolean markForOverwrite;
   boolean markForAppend;

   /**
    * All text options stay null until their setter is called.
    */
   String powerReportName;
   String powerReportTitle;
   String powerOutputDir;
   String powerLogFile;
   String dumpPath;
   String dumpFile;

   public PowerAnalysisHandler(ViewContext2 viewContext) {
      this(viewContext, null);
   }

   /**
    * taskListener may be null, which is what the one-argument constructor passes.
    */
   public PowerAnalysisHandler(ViewContext2 viewContext, TaskEndedListener taskListener) {
      super(viewContext);
      this.taskListener = taskListener;
   }

   public void setReportName(String name) { powerReportName = name; }
   public void setReportTitle(String title) { powerReportTitle = title; }
   public void setOutputDir(String dir) { powerOutputDir = dir; }
   public void setLogFile(String file) { powerLogFile = file; }
   public void setDumpPath(String path) { dumpPath = path; }
   public void setDumpFile(String file) { dumpFile = file; }
   public void setPowerOptions(PowerDataFactory options) { powerOptions = options; }
   public void setInputFiles(ArrayList settings) { inputFiles = settings; }
   public void setQuiet(boolean quiet) { quietMode = quiet; }
   public void setOverwrite(boolean overwrite) { markForOverwrite = overwrite; }
   public void setAppend(boolean append) { markForAppend = append; }

   /** Whether there are settings to apply before the analysis */
   public boolean hasInputFiles() {
      // False both for a null list and for an empty one.
      return inputFiles != null && !inputFiles.isEmpty();
   }

   @Override
   public boolean canShow() {
      return !isProjectBusy();
   }

   /** Needs a design open in a floorplan tab */
   @Override
   protected boolean canRun() {
      return wp instanceof ViewContext && wp.getDesign() != null && !isProjectBusy();
   }

   @Override
   protected void run() {
      // Checked again so that a direct call on another kind of tab returns instead of failing the
      // cast below.
      if (!(wp instanceof ViewContext)) {
         return;
      }
      PowerAnalysisTask task = new PowerAnalysisTask(this, (ViewContext) wp);
      TaskDialog dialog = new TaskDialog(wp.getTopLevelFrame(), task);
      dialog.startLongTask();
   }

   @Override
   public String getHandlerName() {
      // PowerEstimationHandler inherits this name unchanged.
      return "RunPowerEstimation";
   }
}
