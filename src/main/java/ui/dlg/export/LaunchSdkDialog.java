/*
 * Lets the user pick an exported hardware location and a workspace, then launches the software
 * tool. createActionContent fills two directory combo boxes, and puts a path remembered from an
 * earlier use first. onOK maps the two choices to strings: "default" for the local-to-project
 * label and "" for a workspace of None. It also stores any custom path in static fields. The
 * exported file must exist; a stale export only triggers a prompt. The launch then runs as a
 * LaunchSdkTask in a TaskDialog.
 */
package ui.dlg.export;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;

public class LaunchSdkDialog extends AbstractInfoDialog {

   static String title = "Launch SDK";
   ViewContext2 projectView;
   private HComboBox hardwareLocationBox;
   private HComboBox workspaceBox;
   private final static String localToProjectLabel = "<Local to Project>";
   private final static String chooseLocationLabel = "Choose Location...";
   private static final String NO_LOCATION = "None";
   /**
    * Base choices shared by both combo boxes; onOK compares the selections against these same
    * label strings.
    */
   private final static String[] choices = { localToProjectLabel, chooseLocationLabel };

   /** Locations chosen last time, offered again when the dialog is reopened */
   private static String exportedLocation = null;
   /**
    * Static, so a value set by one dialog instance is offered by the next one opened.
    */
   private static String workspaceLocation = null;

   public LaunchSdkDialog(ViewContext2 projectView) {
      super(projectView.getTopLevelFrame(), title);
      this.projectView = projectView;
      createPanels();
   }

   @Override
   public void onOK() {


      // Cleared first, so only a custom path picked this time is remembered; choosing the
      // local-to-project entry forgets the earlier path.
      workspaceLocation = null;
      exportedLocation = null;

      String workspaceDir;
      // Example: "<Local to Project>" becomes "default", "None" becomes an empty string, and any
      // other entry is used as the directory path itself.
      if (workspaceBox.getSelectedItem().equals(localToProjectLabel))
         workspaceDir = "default";
      else if (workspaceBox.getSelectedItem().toString().equals(NO_LOCATION))
         workspaceDir = "";
      else {
         workspaceDir = workspaceBox.getSelectedItem().toString();
         workspaceLocation = workspaceDir;
      }
      String hardwareLocation;

      if (hardwareLocationBox.getSelectedItem().equals(localToProjectLabel))
         hardwareLocation = "default";
      else {
         // Any entry other than the local-to-project label is treated as a path and remembered for
         // the next dialog.
         exportedLocation = hardwareLocation = hardwareLocationBox.getSelectedItem().toString();

      }

      // DesignCommands derives the file path from the implementation run and the location string,
      // so "default" resolves relative to the project.
      File exportedLocationFile = exportedSystemFile(hardwareLocation);

      // Returns before super.onOK, so the user can choose another location.
      if (exportedLocationFile == null || !exportedLocationFile.exists()) {
         MessageDialogs.showMessage(this, "An exported file for this module is not found at this location. Choose another export location or export design and launch SDK", "Exported System File Not Found", JOptionPane.INFORMATION_MESSAGE);
         return;
      }

      //Check for staleness of the xml file
      final ExperimentRun systemIpRun = projectView.getProject().getImplRun();
      // An empty message means the export is current; otherwise the message text is shown to the
      // user.
      String errors = DesignCommands.getStaleExportFileMsg(systemIpRun, DesignCommands.getExportHardwareSystemFile(systemIpRun, hardwareLocation));

      if (!errors.isEmpty()) {
            int option =  MessageDialogs.confirm(
               this, errors + " Do you want to proceed?", "Exported hardware system out-of-date", JOptionPane.YES_NO_OPTION);
         // Declining still calls super.onOK but returns before runLaunchTask, so nothing is
         // launched.
         if (option != JOptionPane.YES_OPTION) {
            super.onOK();
            return;
         }

      }

      super.onOK();
      runLaunchTask(hardwareLocation, workspaceDir);
   }

   @Override
   protected String getInfoText() {
      return "Launch software development tool.";
   }

   @Override
   protected HResource getInfoResource() {
      return PaResourceKeys.NewLaunchHardwareDialog_LAUNCH_SOFTWARE_DEVELOPMENT_TOOL;
   }

   /**
    * Builds the exported location and workspace choosers.
    */
   @Override
   protected Component createActionContent() {
      int i = 0;
      GridPanel pnl = new GridPanel(SwingUtils.createLineBorder(Color.gray), new Insets(3,3,3,3));

      // The choices list is modified below, so it is built as a new list
      List<String> newChoices = new ArrayList<String>(Arrays.asList(choices));

      //If there is a recently exported file, offer that location as a choice
      if (Strings.isValid(exportedLocation)) {
         // Inserted at index 0 so the remembered location heads the list; the initial selection
         // passed below is still the local-to-project label.
         newChoices.add(0, exportedLocation);
      }

      GridPanel comboGridPnl = new GridPanel();

      @SuppressWarnings("unused")
      final String toolTip = "Location of hardware description file";
      hardwareLocationBox = comboGridPnl.createDirectoryChooserComboBox(0,0, "Exported location:",
                                       PaResourceKeys.NewLaunchHardwareDialog_LOCATION_OF_HARDWARE_DESCRIPTION_FILE, newChoices.iterator(), localToProjectLabel, this, true);
      comboGridPnl.getLastLabel().setDisplayedMnemonic('E');
      pnl.addComponent(0, i++, comboGridPnl, true);

      GridPanel comboGridPnl2 = new GridPanel();

      List<String> newChoices2 = new ArrayList<String>(Arrays.asList(choices));
      // Only the workspace list offers None, which onOK turns into an empty workspace directory.
      newChoices2.add(NO_LOCATION);

      if (Strings.isValid(workspaceLocation)) {
         newChoices2.add(0, workspaceLocation);
      }

      @SuppressWarnings("unused")
      final String toolTip2 = "Workspace";
      workspaceBox = comboGridPnl2.createDirectoryChooserComboBox(0,0, "Workspace:",
                                    PaResourceKeys.NewLaunchHardwareDialog_WORKSPACE, newChoices2.iterator(), localToProjectLabel, this, true);
      comboGridPnl2.getLastLabel().setDisplayedMnemonic('W');
      pnl.addComponent(0, i++, comboGridPnl2, true);

      return pnl;
   }

   private File exportedSystemFile(String hardwareLocation) {
      final ExperimentRun systemIpRun = projectView.getProject().getImplRun();
      return new File(DesignCommands.getExportHardwareSystemFile(systemIpRun, hardwareLocation));
   }

   private boolean isExportStale(String hardwareLocation) {
      final ExperimentRun systemIpRun = projectView.getProject().getImplRun();
      return DesignCommands.isExportedSystemStale(systemIpRun,
                                                  DesignCommands.getExportHardwareSystemFile(systemIpRun,
                                                                                             hardwareLocation));
   }

   private void runLaunchTask(String hardwareLocation, String workspaceDir) {
      // The task captures both strings now; TaskDialog runs it as a long task owned by the
      // top-level frame.
      final LaunchSdkTask task = new LaunchSdkTask(this, hardwareLocation, workspaceDir);
      final TaskDialog dialog = new TaskDialog(projectView.getTopLevelFrame(), task);
      dialog.startLongTask();
   }
}
