/*
 * First page of the wizard: shows two introductory paragraphs and sets up the buttons so Next goes
 * to the wizard's configurationsPage, with skip shown but disabled.
 */
package ui.dlg.configruns;

import ui.resource.PAResourceKey2;

class WelcomePage extends ui.utils.jide.wizard.WelcomePage {
    
    /**
     * Shared wizard whose buttons and next page this page configures.
     */
    final ReconfigWizard wizard;
    
    public WelcomePage(ReconfigWizard wizard) {
        super(WizardPage.WELCOME_PAGE.getTitle(), WizardPage.WELCOME_PAGE.getDescription(),
                 WizardPage.WELCOME_PAGE.getResource());
        this.wizard = wizard;
    }
     

    @Override
    protected void initContentPane() {
        super.initContentPane();
        String labelText = "\nReconfigurable Modules define the functionality of each Partition Definition." + 
        "  Configurations specify unique modules for each partition.  The wizard enables you to set up and manage all implementation runs associated with the design.";
        
        // Each paragraph is passed with its own resource key to addLabelText.
        addLabelText(labelText, PAResourceKey2.PartialReconfigurationWizard_RECONFIGURABLE_MODULES_DEFINE_FUNCTIONALITY);

        labelText = "\nAny changes to Reconfigurable Modules, Configurations or Runs should be done via this Partial Reconfiguration Wizard.";
        addLabelText(labelText, PAResourceKey2.PartialReconfigurationWizard_ANY_CHANGES_TO_RECONFIGURABLE_MODULES);
        
   }
    
    
    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        
        fireButtonEvent(3299, "NEXT");
        fireButtonEvent(3300, "FINISH");
        fireButtonEvent(3307, "NEXT");

        // Configure the skip button here.
        wizard.getSkipButton().setVisible(true);
        // Disabled here, while ModulesPage, ConfigsPage and ConfigRunsPage enable it.
        wizard.getSkipButton().setEnabled(false);
        
        // Configure the next page.
        wizard.installNextAction();
        // Uses the wizard's own next action rather than a page-specific one like the other pages
        // install.
        wizard.setNextPage(wizard.configurationsPage);
    }
}
