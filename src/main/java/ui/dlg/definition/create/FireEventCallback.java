/*
 * When the asynchronous packaging call reports back, fires a FrameworkEvent with id 285 on the
 * active project of the application's active main window. The event carries the packager dialog
 * and the panel's current page data; the result object itself is not used.
 */
package ui.dlg.definition.create;

import ui.PlanAhead;
import ui.dlg.packaging.tasks.ResultCallback;
import ui.frmwork.event.FrameworkEvent;

class FireEventCallback implements ResultCallback
{
  final PackageArchivePanel dialog;

  FireEventCallback(final PackageArchivePanel dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onResult(final Object result)
  {
    PlanAhead.sharedInstance().getActiveMainWindow().getActiveProject()
      .fireEvent(new FrameworkEvent(285, dialog.packager, dialog.getPageData()));
  }
}
