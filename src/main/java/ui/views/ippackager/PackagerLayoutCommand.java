/*
 * Packager wizard command supplying a LayoutWizard for the current IP and project, parented to the
 * project tab's frame; the base class shows it.
 */
package ui.views.ippackager;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.ipwizard.LayoutWizard;
import ui.dlg.ipwizard.PackagerContext;
import ui.views.ViewContext2;

public class PackagerLayoutCommand extends PackagerWizardCommand
{
  public PackagerLayoutCommand(ViewContext2 viewContext2)
  {
    super(viewContext2);
  }

  @Override
  PackagerContext createWizard(IPComponentDefinition busDef)
  {
    return new LayoutWizard(this.projectTab.getTopLevelFrame(), getProject(), busDef);
  }

  public String getHandlerName() {
    return "PackagerLayoutWizard";
  }
}
