/*
 * First page of the Manage IP wizard; it only shows introduction text. A ResetPageListener resets
 * it each time it opens. setupWizardButtons fires fixed button events, installs the wizard's Next
 * action and points Next at the settings page.
 */
package ui.dlg.ip;

import ui.resource.PaResourceKeys;
import ui.utils.jide.wizard.WelcomePage;

/**
 * Introduction page of the Manage IP wizard
 */
class IpLocationPage extends WelcomePage
{
   private static final String DESCRIPTION =
            "This wizard will guide you through the creation of a new customized IP location";
   final ManageIpWizard wizard;
   
   public IpLocationPage(ManageIpWizard wizard)
   {
      super("Create a New Customized IP Location", DESCRIPTION, PaResourceKeys.NewIPProjectWizard_CREATE_NEW_CUSTOMIZED_IP_LOCATION);
      this.wizard = wizard;
      // Registered once, in the constructor, so the reset happens on every opening of the page.
      addPageListener(new ResetPageListener(this, wizard));
   }

   @Override
   protected void initContentPane()
   {
      super.initContentPane();
      // add other intro text to the introduction page
      addLabelText("The Manage IP flow requires a directory for your IP files to be specified. "
         + "Additional options you will be able to specify include the targeted part, "
         + "preferred language for IP files as well as supported simulator.", 
            PaResourceKeys.NewIPProjectWizard_MANAGE_IP_FLOW_REQUIRES_DIRECTORY);
   }

   @Override
   public void setupWizardButtons()
   {
      super.setupWizardButtons();
      fireButtonEvent(3299, "NEXT");
      fireButtonEvent(3302, "FINISH");
      fireButtonEvent(3307, "NEXT");
      wizard.installNextAction();
      // ipSettingsPage must already exist here; ManageIpWizard.initPages creates both pages before
      // any is shown.
      wizard.setNextPage(wizard.ipSettingsPage);
   }
}
