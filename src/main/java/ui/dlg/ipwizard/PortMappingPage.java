/*
 * Wizard page for mapping an IP's physical ports to the logical ports of one named interface. A
 * project settings flag decides whether it hosts an icon editor model or an interface port mapping
 * panel. Either way, the component is named after the interface, loads the page's IP data and
 * reports property changes to this page.
 */
package ui.dlg.ipwizard;

import ui.data.common.ProjectSettings;
import ui.dlg.coregen.icon.IconEditorModel;
import ui.dlg.coregen.icon.InterfacePortMappingPanel;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext2;

@SuppressWarnings("nls")
class PortMappingPage extends BaseWizardPage
{
  private ViewContext2 view;

  private static final String PAGE_TITLE = "Bus Interface - Port Mapping Page";
  private static final String DESCRIPTION =
    "Map your IP's physical ports to the interface's logical ports.";
  private final String interfaceName;


  PortMappingPage(ViewContext2 vc, TimingWizardDialog dlg, String intName)
  {
    super(PAGE_TITLE, DESCRIPTION, dlg);
    view = vc;
    interfaceName = intName;
  }


  @Override
  protected void initContentPane()
  {
    super.initContentPane();
    // Only the development-GUI setting selects the icon editor model. Any other setting uses the
    // classic mapping panel.
    if (ProjectSettings.isIpsGuiDevelopment())
    {
      IconEditorModel model = new IconEditorModel(view, null);
      model.addPropertyChangeListener(this);
      // The name is set before the IP data is loaded, in both branches.
      model.setInstanceName(interfaceName);
      model.setModule(getIpData(), false);
      addComponent(model, true);
    }
    else
    {
      InterfacePortMappingPanel panel = new InterfacePortMappingPanel();
      panel.addPropertyChangeListener(this);
      panel.setModuleName(interfaceName);
      panel.loadInterface(getIpData(), false);
      addComponent(panel, true);
    }
  }

  @Override
  public void setupWizardButtons()
  {
    // After base setup, the Next and Finish buttons get this page's events.
    super.setupWizardButtons();

    fireButtonEvent(3302, "NEXT");
    fireButtonEvent(3301, "FINISH");
  }
}
