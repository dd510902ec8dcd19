/*
 * Creates the IP project for the Manage IP wizard as a long-running task, then applies the
 * wizard's choices to it. runTask builds the project into wizard.m_project and applies the stored
 * compiled-library folders; it keeps any CommandFailedException in creationError instead of
 * letting it escape. endTask runs afterwards and branches on that field. On failure it shows an
 * error and cancels the wizard. On success it closes the wizard, writes the chosen languages and
 * simulator into the project and the preferences, and opens the IP catalog in a second task
 * dialog.
 */
package ui.dlg.ip;

import javax.swing.JOptionPane;

import ui.cmd.ProjectCommands;
import ui.data.PAEnvUtils;
import ui.data.BoardPart;
import ui.data.design.DesignTask;
import ui.data.device.DeviceInfo2;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ipactions.OpenIpCatalogTask;

class CreateIpProjectTask extends DesignTask
{
   /**
    * Null means runTask succeeded; endTask reads it to pick between the error path and the
    * settings path.
    */
   public CommandFailedException creationError;
   final String ipLocation;
   final BoardPart sourceProject;
   final DeviceInfo2 part;
   final ManageIpWizard wizard;
   
   /**
    * Built by ManageIpWizard.openNewIpProject; when a board part was chosen, targetPart is that
    * board's own part and sourceProject is the board.
    */
   CreateIpProjectTask(ManageIpWizard wizard, String ipLocation, BoardPart sourceProject, DeviceInfo2 targetPart)
   {
      this.wizard = wizard;
      this.ipLocation = ipLocation;
      this.sourceProject = sourceProject;
      this.part = targetPart;
   }
   
   @Override
   public String getTaskTitle()
   {
      return "Create IP Project";
   }

   @Override
   public String getTaskInitialMessage()
   {
      return "Creating IP project...";
   }
   
   @Override
   public boolean canCancelTask()
   {
      return false;
   }
   
   @Override
   public String getUserPreference()
   {
      return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
   }
   
   @Override
   public void runTask()
   {
        try
        {
           // Creating the project with the selected part or board part
           wizard.m_project = ProjectCommands.createProject2("empty_name", ipLocation, sourceProject == null ? part : null, sourceProject, true);
           // The part is passed only when no board part was chosen. A null project is turned into
           // an exception so that it takes the same failure path in endTask as a thrown error.
           if (wizard.m_project == null)
              throw new CommandFailedException(null);

           // Runs only after creation succeeded, because it reads the simulators of
           // wizard.m_project.
           wizard.compileSimulatorLibraries();
        } catch (CommandFailedException cfe)
        {
           creationError = cfe;
        }

   }

   @Override
   public void endTask(int rc)
   {
      if (creationError != null)
      {
         // Messages that fail Strings.isValid get a generic hint naming the product; any other
         // message is shown on one line, with newlines replaced by spaces.
         if (!Strings.isValid(creationError.getMessage()))
         {
            MessageDialogs.showMessage(wizard.getMainWindow(),
                  "Failed to create project. Please verify the project name, location, product family " +
                  "and project sources.  Also, try restarting " + PAEnvUtils.sharedInstance().getProductName() + ".",
                  ActionCommand.NEW_IP_LOCATION.getShortName(true),
                  JOptionPane.ERROR_MESSAGE);
         } else
         {
            MessageDialogs.showMessage(wizard.getMainWindow(), "Error encountered during project creation: " + Strings.stripNewLines(creationError.getMessage(), " "),
                  "Project Error", JOptionPane.ERROR_MESSAGE);
         }
         // After either error dialog the wizard is cancelled, so a failed creation never leaves
         // the wizard waiting for input.
         wizard.onCancel();
      } else
      {
         // With no active project tab, endTask returns with the wizard still open and applies none
         // of the settings below.
         if (wizard.getMainWindow().getActiveProjectTab() == null)
            return;

         // closing the dialog behind this task dialog.
         wizard.close();
         
         // The project and the preference are each written only when they differ from the page's
         // choice; the preference falls back to the project's current language. Example: project
         // "VHDL", choice "Verilog", no stored preference: both the project and the preference
         // become "Verilog".
         String ipTargetLang = wizard.ipSettingsPage.getTargetLanguage();
         String targetLangPref = wizard.prefs.getPreference("DEFAULT_TARGET_LANGUAGE", wizard.m_project.getTargetLang());
         if (!ipTargetLang.equals(wizard.m_project.getTargetLang()))
         {
            ProjectCommands.setTargetLang(wizard.m_project, ipTargetLang);
         }
         if (!targetLangPref.equals(ipTargetLang))
         {
            wizard.prefs.setPreference("DEFAULT_TARGET_LANGUAGE", ipTargetLang);
         }
         
         //get the simulator language choice and set the code generation languages accordingly
         String ipSimLang = wizard.ipSettingsPage.getSimulatorLanguage();
    	  // Same compare-then-write pattern as the target language, for the simulator language.
    	  String simLangPref = wizard.prefs.getPreference("MANAGE_IP_SIMULATION_LANGUAGE", wizard.m_project.getSimulatorLang());
    	  if (!ipSimLang.equals(wizard.m_project.getSimulatorLang())) {
    		  ProjectCommands.setSimulatorLanguage(wizard.m_project, ipSimLang);
    	  }
    	  if (!simLangPref.equals(ipSimLang)) {
    		  wizard.prefs.setPreference("MANAGE_IP_SIMULATION_LANGUAGE", ipSimLang);
    	  }
        
         
         //get the simulator selected by the user and set required properties accordingly.
         String ipSimulator = wizard.ipSettingsPage.getSimulator();
         // The simulator is always written to the project. The preference fallback uses the
         // project's simulator setting when it has one, and otherwise its target simulator.
         ProjectCommands.setTargetSim(wizard.m_project, ipSimulator);
         String simPref;
         if(wizard.m_project.hasSimulatorSetting())
         {
             simPref = wizard.prefs.getPreference("MANAGE_IP_SIMULATOR", wizard.m_project.getSimulatorSetting());
        }
         else
         {
             simPref = wizard.prefs.getPreference("MANAGE_IP_SIMULATOR", wizard.m_project.getTargetSim());
         }

         if (!simPref.equals(ipSimulator))
         {
             wizard.prefs.setPreference("MANAGE_IP_SIMULATOR", ipSimulator);
         }

         // Open IP Catalog Tab
         OpenIpCatalogTask openCatalog = new OpenIpCatalogTask(wizard.getMainWindow().getActiveProjectTab());
         // The catalog opens on whichever project tab is active once the wizard has closed.
         new TaskDialog(wizard.getMainWindow(), openCatalog, false).startLongTask();
      }
   }

   @Override
   public boolean isIndeterminate()
   {
      return true;
   }

   @Override
   public boolean showProgressBarImmediately()
   {
      return true;
   }

}
