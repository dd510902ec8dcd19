/*
 * Welcome page that opens the bus interface part of the wizard. It is titled with the interfaces
 * step's configuration title and shows introductory text plus a prompt to click Next.
 */
package ui.dlg.ipwizard;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.WelcomePage;
import ui.views.packager.PackagerStep;

@SuppressWarnings("nls")
class BusInterfaceIntroPage extends WelcomePage
{
  BusInterfaceIntroPage()
  {
    // The cast picks the constructor overload that takes an HResource, here with no resource and
    // an empty description.
    super(PackagerStep.INTERFACES.getConfigurationTitle(), "", (HResource) null);
  }

  @Override
  protected void initContentPane()
  {
    super.initContentPane();

    String explain3 = "This part of the wizard will guide you through identifying bus interfaces and mapping ports to those interfaces.  You will be able to provide descriptions and names for the bus interfaces that will appear in an instantiation template and/or wrapper file";
    // Each label pairs a literal text with a resource string key.
    addLabelText("This part of the wizard will guide you through identifying bus interfaces and mapping ports to those interfaces. You will be able to provide descriptions and names for the bus interfaces that will appear in an instantiation template and/or wrapper file.",
      ResourceStrings.BusInterfaceWizard_THIS_PART_OF_WIZARD_WILL_GUIDE_YOU);
    addSpace();

    addLabelText("Click 'Next' to continue.",
      ResourceStrings.BusInterfaceWizard_CLICK_NEXT_TO_CONTINUE);
    // Shared wizard styling is applied only after every label and space has been added, so it sees
    // the finished content.
    InterfaceWizard.styleWizardComponent(this);
  }

  @Override
  public void setupWizardButtons()
  {
    // The base setup runs first, so the Back button event fired below overrides whatever default
    // the base class set.
    super.setupWizardButtons();

    fireButtonEvent(3302, "BACK");
  }

}
