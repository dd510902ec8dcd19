/*
 * Runs, as a framework Task, the timer-setting commands that must be applied before a report
 * starts. runTask sends the panel's current settings to the SDC and timing commands in a fixed
 * order, and endTask passes the result back to the panel. The task is indeterminate and cannot be
 * cancelled, and it reads the panel's controls while it runs.
 */
package ui.views.timing.settings;

import ui.cmd.TimingCommands;
import ui.frmwork.Task;
import ui.sdc.SdcCommands;
import ui.views.ViewContext;

/**
 * Task behind the multi-corner dialog of the timer settings panel. It sets the interconnect delay
 * model, the speed grade and the flight delays from the panel's controls and, where multi-corner
 * analysis is selected, the slow and fast corners and the pessimism removal; at the end it hands
 * the completion code to the panel's callback, which starts the report.
 */
class ReportLeafNode implements Task {

   final TimerSettingsPanel panel;
   final ViewContext view;
   private static final String CONFIG_CORNERS_MESSAGE = "Configuring timing corners...";

   ReportLeafNode(TimerSettingsPanel panel, ViewContext view) {
      this.panel = panel;
      this.view = view;
   }

   public String getTaskTitle() {
      return "Multi-Corner Configuration";
   }

   public String getTaskInitialMessage() {
      return CONFIG_CORNERS_MESSAGE;
   }

   public boolean canCancelTask() {
      return false;
   }

   public void runTask() {
      // The timer commands act on the current design.
      SdcCommands.setCurrDesignFromFloorplan(view.getFloorplan());
      SdcCommands.setDelayModel(panel.getInterconnect().toString());
      SdcCommands.setSpeedGrade(panel.getSpeedGradeName());
      SdcCommands.setDisableFlightDelays(panel.isFlightDelaysEnabled());
      // For single-corner analysis the task stops here, after the shared settings; the corner and
      // pessimism commands are sent only for multi-corner analysis.
      if (!panel.isMultiCornerSelected()) {
         return;
      }
      TimingCommands.configureTimingCornersFromEnum("Slow", panel.getCornerDelayType("Slow"));
      TimingCommands.configureTimingCornersFromEnum("Fast", panel.getCornerDelayType("Fast"));
      TimingCommands.configureTimingPessimism(panel.isPessimismRemovalEnabled());
   }

   public void endTask(int code) {
      // callback may be unset; the end of the task is then not reported.
      if (panel.callback != null) {
         panel.callback.taskEnded(code);
      }
   }

   public boolean isIndeterminate() {
      return true;
   }

   public boolean showProgressBarImmediately() {
      return false;
   }
}
