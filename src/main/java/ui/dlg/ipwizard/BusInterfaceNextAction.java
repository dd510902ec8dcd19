/*
 * Panel that also acts as the handler run when the bus interface configuration page is left.
 * Unless the user is cancelling or exiting, it drops every page after the current one and then
 * appends a port mapping page named after the configured interface.
 */
package ui.dlg.ipwizard;

import java.awt.LayoutManager;

import ui.data.coregen.BusInterface;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.definition.base.PanelBase;

class BusInterfaceNextAction extends PanelBase
{
  final BusInterfaceConfigPage configPage;


  BusInterfaceNextAction(BusInterfaceConfigPage page, LayoutManager lmgr)
  {
    super(lmgr);
    configPage = page;
  }


  @Override
  public void onAction(PackagerContext context)
  {
    if (PackagerContext.isCancelOrExit(context))
    {
      return;
    }
    // Pages after the current one are cleared first, so going back and pressing Next again
    // rebuilds the tail instead of growing it.
    configPage.wizard.removePagesAfter(configPage.wizard.getCurrentPage());
    BusInterface interfaceCopy = configPage.interfacePanel.getInterface();
    configPage.wizard.addPage(new PortMappingPage(
      configPage.wizard.project, configPage.dialog, interfaceCopy.getName()));
  }
}
