/*
 * Fixed title, description and resource key for each page of the wizard; the page classes pass
 * these three values to their superclass constructors.
 */
package ui.dlg.configruns;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;

public enum WizardPage {
    /**
     * Used by WelcomePage.
     */
    WELCOME_PAGE("Partial Reconfiguration Wizard", 
            "The Partial Reconfiguration Wizard allows you to create and modify Reconfigurable Modules, " +
            "Configurations and Runs.", 
            PAResourceKey2.PartialReconfigurationWizard_CREATE_AND_MODIFY_PARTIAL_RECONFIGURABLE),
            
    /**
     * Used by ModulesPage.
     */
    MODULES_PAGE("Edit Reconfigurable Modules", "Create, modify and associate Reconfigurable " +
            "Modules with Partition Definitions. New design sources can be added to Reconfigurable Modules in the project.",
            PAResourceKey2.PartialReconfigurationWizard_CREATE_DELETE_EDIT_AND_ASSOCIATE_RECONFIGURABLE),
    
    /**
     * Used by ConfigsPage.
     */
    CONFIGS_PAGE("Edit Configurations", "Create and modify Configurations. Configurations specify the Reconfigurable " +
            "Module that will be used for each partition in the design. Automatically create a minimum set of Configurations " +
            "or manually create them individually.", 
            PAResourceKey2.PartialReconfigurationWizard_CREATE_DELETE_AND_EDIT_CONFIGURATIONS),
    
    /**
     * Used by ConfigRunsPage.
     */
    CONFIGRUNS_PAGE("Edit Configuration Runs", "Create and modify Configuration Runs. The parent implementation run is completed " +
            "first, then the static results from the parent run is inherited by the child implementation runs.", 
            PAResourceKey2.PartialReconfigurationWizard_CREATE_DELETE_AND_EDIT_CONFIGURATION),
    
    /**
     * The only constant with an empty description.
     */
    COMPLETION_PAGE("Partial Reconfiguration Summary", "", PAResourceKey2.PartialReconfigurationWizard_PARTIAL_RECONFIGURATION_SUMMARY);
    
    /**
     * The three fields are set once by the constructor and only read by the getters.
     */
    private String m_title;
    private String m_description;
    private HResource m_resource;
    
    /**
     * Enum constructors are private by default, so only the constants above create instances.
     */
    WizardPage(String title, String description, HResource resource) {
        this.m_title = title;
        this.m_description = description;
        this.m_resource = resource;
    }

    public String getTitle() {
        return m_title;
    }

    public String getDescription() {
        return m_description;
    }
    
    /**
     * Key passed with the title and description to ResourceWizardPage or the WelcomePage
     * superclass.
     */
    public HResource getResource() {
        return m_resource;
    }
}
