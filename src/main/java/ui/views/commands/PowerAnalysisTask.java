/*
 * Runs power analysis, or power estimation when the design does not support analysis, as a
 * background task, reading every setting from the fields of its PowerAnalysisHandler. runTask may
 * first reset switching activity. It then walks the handler's inputFiles and passes each
 * PowerObject, by kind, to the matching powerOptions setter, reporting progress through the shared
 * TaskStatus. Last, it either reads VCD/SAIF dumps and writes a named report, or runs the default
 * power report. The handler's own task listener is registered at construction so the handler hears
 * when the task ends.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.data.power.ConstraintMode;
import ui.data.power.PowerObject;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.ViewContext;
import ui.views.messages.BackgroundTask;

//task that applies the power options and runs the power report
class PowerAnalysisTask extends BackgroundTask {

   /**
    * The source of every setting this task applies; the task only reads it.
    */
   final PowerAnalysisHandler outerHandler;

   PowerAnalysisTask(PowerAnalysisHandler handler, ViewContext context) {
      super(context);
      outerHandler = handler;
      // Registers the handler's listener so the handler is told when this task ends.
      addTaskListener(handler.taskListener);
   }

   @Override
   public boolean canCancelTask() {
      // The user cannot cancel this task, though runTask still checks for a CANCELED state before
      // each setting.
      return false;
   }

   @Override
   public String getTaskInitialMessage() {
      // The wording depends on the design and the input: with no input files and no analysis
      // support it reads "Running Power Estimation..."; with input files and analysis support it
      // reads "Updating power analysis settings...".
      final String powerAnalysisOrEstimation =
         outerHandler.viewContext.getDesign().supportsPowerAnalysis() ? "Analysis" : "Estimation";
      return outerHandler.hasInputFiles() ? "Updating power " + powerAnalysisOrEstimation.toLowerCase() + " settings..." :
         "Running Power " + powerAnalysisOrEstimation + "...";
   }


   @Override
   public String getTaskTitle() {
      final String powerAnalysisOrEstimation =
         outerHandler.viewContext.getDesign().supportsPowerAnalysis() ? "Analysis" : "Estimation";
      return "Power " + powerAnalysisOrEstimation;
   }


   @Override
   public void runTask() {
      // Base-class work runs before any power step.
      super.runTask();
      // Progress and messages go to the shared status held by CommandsProcessor, not to a field of
      // this task.
      final TaskStatus status = CommandsProcessor.getTaskStatus();
      final PAFloorplan floorplan = outerHandler.viewContext.getDesign().getFloorplan();
      // In quiet mode all earlier switching activity is cleared first, so the settings below start
      // from a reset state.
      if(outerHandler.quietMode) {
         status.changeStatus("Resetting switching activity");
         SdcCommands.executeCommand("reset_switching_activity -all");
      }

      // Settings are applied only when there are input files and a power options object to receive
      // them; otherwise only the report runs.
      if(outerHandler.hasInputFiles() && outerHandler.powerOptions != null) {
         final boolean wasDeterminate = status.isDeterminate();
         // len counts settings applied so far and starts at 1, so with 4 settings the percent
         // after each one is 25, 50, 75, then 100.
         int len = 1;
         final int numFiles = outerHandler.inputFiles.size();
         // A progress bar is used only for more than one setting; a single setting leaves the
         // status indeterminate.
         status.setDeterminate(numFiles > 1);
         for(final PowerObject options : (ArrayList<PowerObject>) outerHandler.inputFiles) {
            // Checked before each setting, so a cancelled status ends the task before the report,
            // and settings already applied stay in place.
            if(status.getState() == TaskStatus.CANCELED) {
               return;
            }
            // Each PowerObject is handled by the first kind test it matches, in this order; one
            // that matches none is treated as a numeric activity-rate option.
            if(options.isEnvSetting()) {
               // Retrieve the setting type of option for this options object
               final int optype = options.getIntValue();
               status.changeStatus("Setting " + outerHandler.powerOptions.getOptionName(optype));

               // Check if the options represented by this options object is Enum type, string or float.
               // If enum or string then use string as the value, otherwise use float as the value.
               if(outerHandler.powerOptions.isStringOption(optype)) {
                  outerHandler.powerOptions.setOption(outerHandler.m_project, floorplan, optype, options.getStringValue());
               } else {
                  // Numeric options prefer a non-empty string value and fall back to the float, so
                  // a float of 0.5 with no string is sent as "0.5".
                  final String strVal = Strings.isValid(options.getStringValue()) ? options.getStringValue() :
                     String.valueOf(options.getFloatValue());
                  outerHandler.powerOptions.setOption(outerHandler.m_project, floorplan, optype, strVal);
               }

            } else if(options.isVoltage()) {
               status.changeStatus("Setting voltage supply values");
               outerHandler.powerOptions.setVoltage(outerHandler.m_project, floorplan, options.getObjectName(), options.getFloatValue());

            } else if(options.isDefaultActivityRate()) {
               status.changeStatus("Setting default activity rates");
               outerHandler.powerOptions.setDefaultActivity(outerHandler.m_project, floorplan, options.getIntValue(), options.getFloatValue());

            } else if(options.isToggleRate()) {
               status.changeStatus("Setting toggle rates");
               // The second float is passed before the first, the same argument order
               // setSwitchingActivity uses below.
               outerHandler.powerOptions.setToggleRate(outerHandler.m_project, floorplan, options.getObjectName(), options.getSecondFloatValue(), options.getFloatValue());

            } else if(options.isSwitchingActivity()) {
               status.changeStatus("Setting switching activity rates");
               outerHandler.powerOptions.setSwitchingActivity(outerHandler.m_project, floorplan, options.getObjectName(), options.getSecondFloatValue(), options.getFloatValue());
            } else if(options.isSwitchingActivityResets()) {
               status.changeStatus("Setting switching activity for resets");
               // True only when the stored id maps to DEASSERT; every other mode passes false.
               final boolean assertion = ConstraintMode.fromId(options.getIntValue()) == ConstraintMode.DEASSERT;
               outerHandler.powerOptions.setResetActivity(outerHandler.m_project, floorplan, assertion);
            } else {
               // Retrieve the setting type of option for this options object
               final int optype = options.getIntValue();
               status.changeStatus("Setting " + outerHandler.powerOptions.getActivityRateName(optype));
               outerHandler.powerOptions.setNumericOption(outerHandler.m_project, floorplan, optype, options.getFloatValue());
            }

            // Update status to track progress of changing the options.
            status.setPercentComplete(100.0 * len++ / numFiles);
            // Puts back the determinate flag saved before the loop.
            status.setDeterminate(wasDeterminate);
         }
      }

      // Run the power report
      status.changeStatus("Running Power " + (outerHandler.viewContext.getDesign().supportsPowerAnalysis() ? "Analysis" : "Estimation") + "...");
      // A non-empty report name selects the named report, which can also read activity dumps and
      // takes an optional output directory, title and log file; an empty name runs the default
      // report.
      if(Strings.isValid(outerHandler.powerReportName)) {
         outerHandler.powerOptions.setReportName(outerHandler.powerReportName);
         if(Strings.isValid(outerHandler.dumpPath)) {
            // dumpPath is read as a VCD file and dumpFile as a SAIF file; when both are set, both
            // are read, VCD first.
            SdcCommands.readVcd(outerHandler.m_project, floorplan, outerHandler.dumpPath);
         }
         if(Strings.isValid(outerHandler.dumpFile)) {
            SdcCommands.readSaif(outerHandler.m_project, floorplan, outerHandler.dumpFile);
         }
         // Optional values that are unset are passed as empty strings rather than null.
         String outDir = "";
         if(Strings.isValid(outerHandler.powerOutputDir)) {
            outDir = outerHandler.powerOutputDir;
         }
         String title = "";
         if(Strings.isValid(outerHandler.powerReportTitle)) {
            title = outerHandler.powerReportTitle;
         }
         String logFile = "";
         if(Strings.isValid(outerHandler.powerLogFile)) {
            logFile = outerHandler.powerLogFile;
         }
         SdcCommands.reportPowerNew(outerHandler.m_project, floorplan, outerHandler.powerReportName, logFile, title,
            outDir, outerHandler.markForOverwrite, outerHandler.markForAppend);
      } else {
         SdcCommands.reportPower(outerHandler.m_project, floorplan);
      }
   }

}
