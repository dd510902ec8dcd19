/*
 * Wizard page that lists interface definitions in a facet table for the user to pick from. Its
 * content panel is a ChooserInferAction, which infers bus interfaces on the IP from the picked
 * definitions when the page is left.
 */
package ui.dlg.ipwizard;

import java.awt.BorderLayout;

import ui.dlg.definition.base.PanelBase;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.packager2.InterfaceDefinitionFacetTable;

@SuppressWarnings("nls")
class ChooserDefinitionsPage extends BaseWizardPage
{
  private static final String DESCRIPTION =
    "Choose one or more interface definitions to automatically infer from your IP's ports";

  private static final String PAGE_TITLE = "Chooser Definitions to Infer";

  InterfaceDefinitionFacetTable chooserPanel;
  final InterfaceWizard wizard;

  ChooserDefinitionsPage(InterfaceWizard wizardDlg, TimingWizardDialog dlg)
  {
    super(PAGE_TITLE, DESCRIPTION, dlg);

    wizard = wizardDlg;
  }

  @Override
  protected void initContentPane()
  {
    super.initContentPane();

    chooserPanel = new InterfaceDefinitionFacetTable(wizard.project);
    PanelBase panel = new ChooserInferAction(this, new BorderLayout());
    // The table goes inside the action panel, so the action can read the selection through this
    // page's chooserPanel field.
    panel.add(chooserPanel);
    addComponent(panel, true);
  }

  @Override
  public void setupWizardButtons()
  {
    // Base button setup runs first, then the Next and Finish buttons get this page's own events.
    super.setupWizardButtons();

    fireButtonEvent(3302, "NEXT");
    fireButtonEvent(3301, "FINISH");
  }

  @Override
  protected void finalize() throws Throwable
  {
    // chooserPanel is only assigned in initContentPane, so a page whose content was never built
    // has nothing to release.
    if (chooserPanel != null)
    {
      chooserPanel.cleanup();
    }
    super.finalize();
  }

}
