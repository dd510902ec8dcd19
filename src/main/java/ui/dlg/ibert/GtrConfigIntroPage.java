/*
 * Welcome page that opens the IBERT GTR configuration wizard and adds an instruction label under
 * the base welcome content. When its buttons are set up, it refreshes the wizard's configuration
 * and points Next at the protocol page.
 */
package ui.dlg.ibert;

import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.WelcomePage;

/**
 * Introduction page for the IBERT Wizard.
 */
class GtrConfigIntroPage extends WelcomePage
{
    private static final String WIZARD_TITLE = "Configure IBERT GTR";
    private static final String DESCRIPTION = "This wizard will guide you through configuring IBERT GTR.";
	
    /**
     * Wizard associated with this page.
     */
    final IbertWizard configWizard;
    
    /**
     * Constructor.
     */
    public GtrConfigIntroPage(IbertWizard page) {
        super(WIZARD_TITLE, DESCRIPTION, ResourceStrings.ConfigIbertWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH_CONFIGURING);
    	configWizard = page;
    }
    
    /* (non-Javadoc)
     * @see ui.utils.jide.wizard.WelcomePage#initContentPane()
     */
    @Override
    protected void initContentPane()
    {
        /* add label */
        super.initContentPane();
        addLabelText("To configure IBERT GTR, provide the protocol, lanes used, reference clock frequency,"
        		+ " and clock configuration. Only one protocol can be used at a time. Rerun configure IBERT GTR to change protocols.",
        		ResourceStrings.ConfigIbertWizard_TO_CONFIGURE_IBERT_GTR_PROVIDE);
    }
    
    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        
    	// Runs after the base button setup and before the Next target is chosen.
    	configWizard.refreshConfiguration();
      
        // Set last so it overrides the base setup: Next from this page always leads to the
        // protocol page.
        configWizard.setNextPage(configWizard.protocolPage);
    }

}
