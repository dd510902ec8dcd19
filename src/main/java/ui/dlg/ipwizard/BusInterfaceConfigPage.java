/*
 * Wizard page that hosts an interface configuration panel for the wizard's IP, built against the
 * project's packager view for that IP. Its content sits inside a BusInterfaceNextAction. When the
 * page is left, that action reads the configured interface back from interfacePanel and appends a
 * port mapping page for it.
 */
package ui.dlg.ipwizard;

import java.awt.BorderLayout;

import ui.dlg.definition.base.PanelBase;
import ui.dlg.coregen.icon.InterfaceConfigPanel;
import ui.utils.jide.wizard.TimingWizardDialog;

class BusInterfaceConfigPage extends BaseWizardPage
{
  InterfaceConfigPanel interfacePanel;

  private static final String PAGE_TITLE = "Bus Interface Configuration Page";

  private static final String DESCRIPTION =
    "Select bus interface to configure and provide identifying information.";

  final InterfaceWizard wizard;
  private String interfaceName = null;


  BusInterfaceConfigPage(InterfaceWizard wizardDlg,
                         TimingWizardDialog dlg)
  {
    super(PAGE_TITLE, DESCRIPTION, dlg);

    wizard = wizardDlg;
  }


  @Override
  protected void initContentPane()
  {
    super.initContentPane();

    // The wrapper panel is the page's action handler, and it reaches back into this page through
    // interfacePanel and wizard, so both must be set before the user can leave the page.
    PanelBase panel = new BusInterfaceNextAction(this, new BorderLayout());
    interfacePanel = new InterfaceConfigPanel(wizard.project
      .getProjectWorkspace().findIpPackagerView(wizard.ip), wizard.ip
        .getBusInterface(interfaceName));
    // The page listens for the panel's property changes, so edits in the panel reach the wizard
    // page.
    interfacePanel.addPropertyChangeListener(this);
    panel.add(interfacePanel, BorderLayout.CENTER);
    addComponent(panel, true);
  }

}
