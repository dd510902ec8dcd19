/*
 * Modal two-page wizard that creates a new IP location or opens an existing one. It holds the
 * state shared by its pages and tasks: the settings page, the shared Preferences and m_project,
 * which CreateIpProjectTask fills. openNewIpProject turns the settings page into stored
 * preferences, a recent-list entry and a CreateIpProjectTask. compileSimulatorLibraries copies
 * stored compiled-library folders onto the new project's simulators.
 */
package ui.dlg.ip;

import com.jidesoft.dialog.PageList;

import ui.PlanAhead;
import ui.cmd.ProjectCommands;
import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;
import ui.dlg.common.TaskDialog;
import ui.dlg.newproject.ModalDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.project.SimulatorIter;
import ui.utils.Strings;

/**
 * Wizard dialog for setting up a new IP location or opening an existing one
 */
public class ManageIpWizard extends ModalDialog
{
   IpSettingsPage ipSettingsPage;   
   
   Preferences prefs = Preferences.sharedInstance();

   protected IpLocationPage ipLocationPage;
   
   public ManageIpWizard()
   {
      super(ActionCommand.NEW_IP_LOCATION.getShortName(true));
   }

   @Override
   protected void initPages(PageList pages)
   {
      // The location page is appended first and the settings page second. Both exist before either
      // one sets up its buttons.
      ipLocationPage = new IpLocationPage(this);
      ipSettingsPage = new IpSettingsPage(this);
      pages.append(ipLocationPage);
      pages.append(ipSettingsPage);
   }
   
   protected void openNewIpProject(int rc)
   {
      // The chooser may return either a device or a board part. A board part replaces targetPart
      // with its own part, so MANAGE_IP_PART always stores a device name.
      DeviceInfo2 targetPart = ipSettingsPage.getSelectedPart() instanceof DeviceInfo2 ? (DeviceInfo2)ipSettingsPage.getSelectedPart() : null;
      BoardPart sourceProject = ipSettingsPage.getSelectedPart() instanceof BoardPart ? (BoardPart)ipSettingsPage.getSelectedPart() : null;
      if (sourceProject != null) {
          targetPart = sourceProject.getPart();
      }
      String selectedPart = prefs.getPreference("MANAGE_IP_PART", "");
      // Written only when it changed and a part exists; IpSettingsPage reads it back the next time
      // the wizard runs.
      if (targetPart != null && !selectedPart.equals(targetPart.getName())) {
         prefs.setPreference("MANAGE_IP_PART", targetPart.getName());
      }
      // getting the new project location from the options line edit
      String ipLocation = ipSettingsPage.getIpLocation();
      // An invalid location returns silently, before any preference is saved or the wizard is
      // hidden.
      if (!Strings.isValid(ipLocation)) {
         return;
      }
      
      // Making this the new default project creation location
      if (!prefs.getPreference("DEFAULT_IP_LOCATION", "").equals(ipLocation)) {
         prefs.setPreference("DEFAULT_IP_LOCATION", ipLocation);
      }
      PlanAhead.sharedInstance().getRecentIPMgr().addRecent(ipLocation);
      CreateIpProjectTask task = new CreateIpProjectTask(this, ipLocation, sourceProject, targetPart);
      // The wizard is hidden but not closed; CreateIpProjectTask.endTask later closes or cancels
      // it.
      setVisible(false);         
      // With rc 0 the task is handed to the active project tab to run when it closes its current
      // project; otherwise it runs in its own task dialog.
      if (rc == 0)
         getMainWindow().getActiveProjectTab().closeCurrentProject_OpenProject(task);
      else
         new TaskDialog(getMainWindow(), task, false).startLongTask();
      
   }
   
   // Applies the stored compiled library directories to the project's simulators
   final void compileSimulatorLibraries()
   {
      // Each simulator name is lowercased and matched against a fixed set of names. A match is
      // applied only when its preference holds a valid path; names with no match, or with an empty
      // preference, are left unchanged.
      SimulatorIter simulators = m_project.getSimulationMgr().getSimulators();
      while (simulators.hasNext())
      {
         String simname = simulators.nextSimulator().getName().toLowerCase();

         if (simname.equals("modelsim") && Strings.isValid(prefs.getPreference("MODELSIM_COMPILED_LIBRARY_DIR", "")))
         {
            ProjectCommands.setCompiledLibDirPath(m_project, prefs.getPreference("MODELSIM_COMPILED_LIBRARY_DIR", ""), simname);
      }
         else if (simname.equals("questa") && Strings.isValid(prefs.getPreference("QUESTA_COMPILED_LIBRARY_DIR", "")))
         {
            ProjectCommands.setCompiledLibDirPath(m_project, prefs.getPreference("QUESTA_COMPILED_LIBRARY_DIR", ""), simname);            
         }
         else if (simname.equals("ies") && Strings.isValid(prefs.getPreference("IES_COMPILED_LIBRARY_DIR", "")))
         {
            ProjectCommands.setCompiledLibDirPath(m_project, prefs.getPreference("IES_COMPILED_LIBRARY_DIR", ""), simname);
         }
         else if (simname.equals("xcelium") && Strings.isValid(prefs.getPreference("XCELIUM_COMPILED_LIBRARY_DIR", "")))
         {
            ProjectCommands.setCompiledLibDirPath(m_project, prefs.getPreference("XCELIUM_COMPILED_LIBRARY_DIR", ""), simname);
         }
         else if (simname.equals("vcs") && Strings.isValid(prefs.getPreference("VCS_COMPILED_LIBRARY_DIR", "")))
         {
            ProjectCommands.setCompiledLibDirPath(m_project, prefs.getPreference("VCS_COMPILED_LIBRARY_DIR", ""), simname);
         }
         else if (simname.equals("riviera") && Strings.isValid(prefs.getPreference("RIVIERA_COMPILED_LIBRARY_DIR", "")))
         {
            ProjectCommands.setCompiledLibDirPath(m_project, prefs.getPreference("RIVIERA_COMPILED_LIBRARY_DIR", ""), simname);
         } 
         else if (simname.equals("activehdl") && Strings.isValid(prefs.getPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", "")))
         {
            ProjectCommands.setCompiledLibDirPath(m_project, prefs.getPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", ""), simname);
         }
      }
   }
}
