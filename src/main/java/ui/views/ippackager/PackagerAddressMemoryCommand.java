/*
 * Packager wizard command that builds the address and memory wizard only for an IP with at least
 * one bus interface; for any other IP it informs the user and yields no wizard.
 */
package ui.views.ippackager;

import javax.swing.JOptionPane;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.ipwizard.AddressMemoryWizard;
import ui.dlg.ipwizard.PackagerContext;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

public class PackagerAddressMemoryCommand extends PackagerWizardCommand
{
  public PackagerAddressMemoryCommand(ViewContext2 viewContext2)
  {
    super(viewContext2);
  }

  @Override
  PackagerContext createWizard(IPComponentDefinition busDef)
  {
    // A null definition counts as having no bus interfaces, so it also takes the message path.
    boolean isBusInterfaceAvailable = false;
    if (busDef != null)
    {
      isBusInterfaceAvailable = busDef.getAllBusInterface().size() != 0;
    }

    if (isBusInterfaceAvailable)
    {
      return new AddressMemoryWizard(this.m_mainWindow, this.m_project, busDef);
    }
    // An information message; returning null ends run with no wizard.
    MessageDialogs.showMessage(this.projectTab.getActiveView(), "There are no bus interfaces to associate a Memory Map or Address Space.", "No Bus Interface", JOptionPane.INFORMATION_MESSAGE);

    return null;
  }

  public String getHandlerName()
  {
    return "PackagerAddressMemoryWizard";
  }
}
