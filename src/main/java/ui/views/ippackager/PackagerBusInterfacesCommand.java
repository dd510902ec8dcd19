/*
 * Packager wizard command whose wizard is an InterfaceWizard for the current IP, built on the
 * project tab's frame; the base class decides whether it is shown.
 */
package ui.views.ippackager;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.ipwizard.InterfaceWizard;
import ui.dlg.ipwizard.PackagerContext;
import ui.views.ViewContext2;

public class PackagerBusInterfacesCommand extends PackagerWizardCommand
{
  public PackagerBusInterfacesCommand(ViewContext2 viewContext2)
  {
    super(viewContext2);
  }

  @Override
  PackagerContext createWizard(IPComponentDefinition busDef)
  {
    return new InterfaceWizard(this.projectTab.getTopLevelFrame(), this.projectTab, busDef);
  }

  public String getHandlerName() {
    return "PackagerBusInterfacesWizard";
  }
}
