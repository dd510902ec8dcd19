/*
 * Second wizard page. It builds the part chooser, three combo boxes and the IP location field,
 * each seeded from stored preferences, and installs the Finish action. Its getters feed
 * FinishAction, ManageIpWizard.openNewIpProject and CreateIpProjectTask.endTask. The fields stay
 * null until createWizardContent has built the full panel, and of the getters only getSelectedPart
 * checks for that.
 */
package ui.dlg.ip;

import java.util.ArrayList;

import javax.swing.JComponent;

import ui.PlanAhead;
import ui.data.design.SourceFile;
import ui.data.device.DeviceInfo2;
import ui.dlg.settings.ProjectSettingsPage;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.part.PartChooser;
import ui.dlg.options.GeneralOptionsPage;
import ui.project.Project;
import ui.project.projecti;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.jide.JideHelper;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.combobox.HComboBox;

class IpSettingsPage extends ResourceWizardPage
{

   private static final String MANAGE_TITLE = "Manage IP Settings";
    private static final String DESCRIPTION = "Set options for creating and generating IP.";
   private PartChooser partChooser;
   private HComboBox targetLanguageCombo;
   private HComboBox simulatorCombo;
   private FileChooserField locationField;
   protected HComboBox simulatorLanguageCombo;
   final ManageIpWizard wizard;

   IpSettingsPage(ManageIpWizard wizard)
   {
      super(MANAGE_TITLE, DESCRIPTION, PaResourceKeys.NewIPProjectWizard_SET_OPTIONS_FOR_IP_TOBE_DISPLAYED_IN);
      this.wizard = wizard;
      String description1 = "Set options for IP to be displayed in the catalog and IP Customization output products.";
   }

   public JComponent createWizardContent()
   {
      int rowCounter = 0;
            
      // The empty default makes the lookup use the global default part when no part was stored.
      DeviceInfo2 pi = Project.findGlobalPart(wizard.prefs.getPreference("MANAGE_IP_PART", ""));
      
      long partCookie = projecti.ProjUtils_getGlobalDefaultPart();
      
      // When there is neither a stored part nor a global default (cookie 0), a warning panel is
      // returned instead, and every input field stays null.
      if (pi == null && partCookie == 0)
      {
         String message = "There are no licensed parts currently installed. Please re-run the installer.";
         return JideHelper.createWarningPanel("There are no licensed parts currently installed. "
            + "Please re-run the installer via the Help>Add Design Tools or Devices command to add "
            + "the appropriate device family." + '\n',
            PaResourceKeys.NewIPProjectWizard_THERE_NO_LICENSED_PARTS_CURRENTLY);
      }         
      
       GridPanel gpanel = new GridPanel();
      // A stored part wins over the global default.
      DeviceInfo2 part = pi != null ? pi : new DeviceInfo2(projecti.ProjUtils_getGlobalDefaultPart());
      gpanel.createLabel(0, rowCounter, "Part:", PaResourceKeys.NewIPProjectWizard_PART, false);
      partChooser = new PartChooser(wizard.m_project, this, part, PaResourceKeys.NewIPProjectWizard_PART,
            part.getFamily(), part, true);
      gpanel.addComponent(1, rowCounter++, partChooser, true);
      
      ArrayList targetLanguages = new ArrayList();
      for (int i = 0; i < SourceFile.getTargetLanguageCount(); i++)
      {
         targetLanguages.add(SourceFile.getTargetLanguage(i));
      }
      
      targetLanguageCombo = gpanel.createComboBox(0, rowCounter++, "Target language:", PaResourceKeys.NewIPProjectWizard_TARGET_LANGUAGE,
                                                            targetLanguages.iterator(), false, true);
      String targetLangStored = wizard.prefs.getPreference("DEFAULT_TARGET_LANGUAGE", Project.getDefaultTargetLang());
      int langIdx;
      // The stored language is selected only if the combo contains it; otherwise the combo keeps
      // its initial selection.
      if ((langIdx = targetLanguageCombo.getIndex(targetLangStored)) > -1)
      {
         targetLanguageCombo.setSelectedIndex(langIdx);
      }
      
      ArrayList simulators = new ArrayList();
      for (int i = 0; i < SourceFile.getSimulatorCount(); i++)
      {
         simulators.add(SourceFile.getSimulator(i));
      }
      
      simulatorCombo = gpanel.createComboBox(0, rowCounter++, "Target simulator:", PaResourceKeys.NewIPProjectWizard_TARGET_SIMULATOR,
                                                       simulators.iterator(), false, true);
      
      String simulator = wizard.prefs.getPreference("MANAGE_IP_SIMULATOR", Project.getDefaultTargetSim());
      // An empty stored simulator is replaced by a fixed name. Unlike the language combos, it is
      // selected without an index check.
      if(simulator.isEmpty())
          simulator = "Vivado Simulator";
      simulatorCombo.setSelectedItem(simulator);
      
      ArrayList simulatorLanguages = new ArrayList();
      for (int i = 0; i < SourceFile.getSimulatorLanguageCount(); i++)
      {
         simulatorLanguages.add(SourceFile.getSimulatorLanguage(i));
      }
      
      simulatorLanguageCombo = gpanel.createComboBox(0, rowCounter++, "Simulator language:", PaResourceKeys.NewIPProjectWizard_SIMULATOR_LANGUAGE,
                                                                simulatorLanguages.iterator(), false, true);
      
      String simulationLangStored = wizard.prefs.getPreference("MANAGE_IP_SIMULATION_LANGUAGE", Project.getDefaultSimulatorLang());
      if((langIdx = simulatorLanguageCombo.getIndex(simulationLangStored)) > -1)
      {
         simulatorLanguageCombo.setSelectedIndex(langIdx);
      }

      // The stored location, or the projects root, is then passed through one of two helpers,
      // depending on HSystem.showMergedSettings.
      String ipLocation = wizard.prefs.getPreference("DEFAULT_IP_LOCATION", PlanAhead.sharedInstance().getProjectsRoot());

      if (HSystem.showMergedSettings())
         ipLocation = ProjectSettingsPage.resolveDefaultDirectory(ipLocation);
      else
         ipLocation = GeneralOptionsPage.getDefaultProjectLocation(ipLocation);
      // Creating the IP location text box and "..." button
      locationField = new FileChooserField(this, "IP location", ipLocation, true, PaResourceKeys.NewIPProjectWizard_IP_LOCATION, true);
      // The last row reuses rowCounter without incrementing, because no row follows it.
      gpanel.createLabel(0, rowCounter, "IP location:", PaResourceKeys.NewIPProjectWizard_IP_LOCATION, false);
      gpanel.addComponent(1, rowCounter, locationField, true);
      
      return gpanel;
   }
      
   /**
    * Fires 3302 while no part is selected and 3301 once one is, so the FINISH event follows the
    * part chooser.
    */
   private void updateFinishButton()
   {
      if(getSelectedPart() == null)
      {
         fireButtonEvent(3302, "FINISH");
      } else {
         fireButtonEvent(3301, "FINISH");
      }
   }
   
   @Override
   public void setupWizardButtons()
   {
      super.setupWizardButtons();
      fireButtonEvent(3299, "FINISH");
      fireButtonEvent(3302, "NEXT");
      fireButtonEvent(3307, "FINISH");
      // A new FinishAction is installed each time the buttons are set up, bound to this page.
      wizard.setFinishAction(new FinishAction(this, "Finish"));
      updateFinishButton();
   }
   
   public Object getSelectedPart()
   {
      return partChooser != null ? partChooser.getSelectedPart() : null; 
   }
      
   public String getIpLocation()
   {
      // Needs createWizardContent to have created locationField.
      return locationField.getCheckedPathWithFlags(true, true);
   }
   
   public String getTargetLanguage()
   {
      return targetLanguageCombo.getSelectedItem().toString();
   }
   
   public String getSimulator()
   {
      // Cast to String, whereas the two language getters use toString().
      return (String)simulatorCombo.getSelectedItem();
   }
   
   public String getSimulatorLanguage()
   {
      return simulatorLanguageCombo.getSelectedItem().toString();
   }
}
