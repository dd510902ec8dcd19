/*
 * Welcome page that opens the example wizard. It shows the description label and a second label
 * whose text includes the running application's name from HSystem.getAppName(). Its
 * setupWizardButtons sets the button states and installs IntroNextAction, which sends Next to the
 * template page.
 */
package ui.dlg.F.example;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.wizard.WelcomePage;
import ui.utils.swing.label.HStyledLabel;

public class IntroPage extends WelcomePage {

  protected static final String DESCRIPTION = "This wizard will guide you through the creation of a new Vivado project from a predefined template.";

  final ExampleProjectWizard wizard;

  public IntroPage(final ExampleProjectWizard wizard) {
    super("Create an Example Project",
        PaResourceKeysTtoZ.TemplateBDDesign_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);
    this.wizard = wizard;
  }

  protected void initContentPane() {
    super.initContentPane();

    String message = "To create a project you will need to provide a name and a location for your project files. Next, you will specify the type of template project you would like to create and choose a default part.";
    String message2 = "<html>To create a " + HSystem.getAppName() + " project you will specify the type of template project you would like to create. Next, you will need to provide a name and a location for your project files and choose a default board.</html>";
    // addHTMLRootTags wraps the plain description so the label renders it as HTML; message2
    // already carries its own tags.
    HStyledLabel label = new HStyledLabel(HTMLUtils
        .addHTMLRootTags(DESCRIPTION),
        PaResourceKeysTtoZ.TemplateBDDesign_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);

    addComponent(label);
    label.setShowTooltip(true);
    HStyledLabel mlabel = new HStyledLabel(message2, PaResourceKeysTtoZ.TemplateBDDesign_TO_CREATE_PROJECT_YOU_WILL_NEED);
    mlabel.setShowTooltip(true);
    addComponent(mlabel);
  }

  public void setupWizardButtons() {
    super.setupWizardButtons();
    // Fired after super, so the states these calls set replace whatever the base setup applied;
    // the codes are passed to fireButtonEvent unchanged.
    fireButtonEvent(3299, "NEXT");
    fireButtonEvent(3302, "FINISH");
    fireButtonEvent(3307, "NEXT");

    // Installed last, so Next runs IntroNextAction and goes to the template page.
    wizard.setNextAction(new IntroNextAction(this, "Next >"));
  }
}
