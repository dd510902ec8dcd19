/*
 * Callback for the end of packaging. It casts the result to an IPComponentDefinition when it is
 * one, otherwise null. It then brings the main window of the latest project to the front, but only
 * when that project exists and is open.
 */
package ui.dlg.ipwizard;

import ui.PlanAhead;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.packaging.tasks.ResultCallback;
import ui.project.Project;

/**
  * Handle the packaging completion callback result
  */
class PackagerTaskListener
  implements ResultCallback
{
  PackagerTaskListener(
    CreatePackageIpWizard wizard)
  {
    this.wizard = wizard;
  }
  @Override
  public void onResult(
    final Object cfResult)
  {
    IPComponentDefinition ipComponentDef = (cfResult instanceof IPComponentDefinition)
                                         ? (IPComponentDefinition)cfResult
                                         : null;
    // Bring the PlanAhead window to the front
    Project project = PlanAhead.sharedInstance().getLatestProject();
    if (project != null && project.isOpen())
    {
      PlanAhead.sharedInstance().getMainWindow(project).bringWindowToFront(1);
    }
  }
  final CreatePackageIpWizard wizard;
}
