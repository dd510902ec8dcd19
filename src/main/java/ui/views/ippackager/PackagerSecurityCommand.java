/*
 * Packager wizard command supplying an IpWizardDialog for the current IP and project on the
 * project tab's frame, leaving display to the base class.
 */
package ui.views.ippackager;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.ipwizard.IpWizardDialog;
import ui.dlg.ipwizard.PackagerContext;
import ui.views.ViewContext2;

public class PackagerSecurityCommand extends PackagerWizardCommand
{
  public PackagerSecurityCommand(ViewContext2 viewContext2)
  {
    super(viewContext2);
  }

  @Override
  PackagerContext createWizard(IPComponentDefinition busDef)
  {
    return new IpWizardDialog(this.projectTab.getTopLevelFrame(), getProject(), busDef);
  }

  public String getHandlerName() {
    return "PackagerSecurityWizard";
  }
}
