/*
 * Shows the wizard's welcome page: a title built from the application name, a fixed description,
 * and a paragraph on the steps ahead. The paragraph is shorter in labtools standalone mode, which
 * has no flow-type or default-part step. Each time the page opens, IntroPageListener resets it.
 * Its button setup makes flowPage the page that Next opens.
 */
package ui.dlg.newproject;

import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.jide.wizard.WelcomePage;

class NewProjectIntroPage extends WelcomePage {
    final ModalDialog wizard;
    protected static final String DESCRIPTION = "This wizard will guide you through the creation of a new project.";

    public NewProjectIntroPage(ModalDialog w) {
        super("Create a New " + HSystem.getAppName() + " Project", DESCRIPTION, 
              PaResourceKeys.NewProjectWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);
        wizard = w;
        
        // The listener calls reset on every PAGE_OPENED event for this page, not only the first.
        addPageListener(new IntroPageListener(this, w));
    }

    @Override
    protected void initContentPane() {
        super.initContentPane();
        String title;

        // Each branch adds one label. The labtools text leaves out the flow-type and default-part
        // steps, matching initPages, which builds only the hardware-sources page in that mode.
        if (HSystem.isLabtoolsStandaloneMode()) {
            title = "To create a project you will need to provide a name and a location for your project files. Next, you will specify your project sources.";
            
            addLabelText("To create a " + HSystem.getAppName() + " project you will need to provide a name and a location for your project files. "
                        + "Next, you will specify your project sources.", 
                        PaResourceKeys.NewProjectWizard_TO_CREATE_PROJECT_YOU_WILL_NEED);

        } else {
            title = "To create a project you will need to provide a name and a location for your project files. "
                  + "Next, you will specify the type of flow you'll be working with. "
                  + "Finally, you will specify your project sources and choose a default part.";

            addLabelText("To create a " + HSystem.getAppName() + " project you will need to provide a name and a location for your project files. "
                        + "Next, you will specify the type of flow you'll be working with. "
                        + "Finally, you will specify your project sources and choose a default part.", 
                          PaResourceKeys.NewProjectWizard_TO_CREATE_PROJECT_YOU_WILL_NEED_TO_PROVIDE);
        }
    }
    
    @Override
    public void setupWizardButtons() {
        // The base setup runs first so that the button events and next action set here take effect
        // over it. The event codes are passed unchanged to fireButtonEvent.
        super.setupWizardButtons();
        
        fireButtonEvent(3299, "NEXT");
        fireButtonEvent(3302, "FINISH");
        
        fireButtonEvent(3307, "NEXT");

        // Installs the dialog's next action and sets flowPage as the page that Next opens from
        // here.
        wizard.installNextAction();
        wizard.setNextPage(wizard.flowPage);
    }
}
