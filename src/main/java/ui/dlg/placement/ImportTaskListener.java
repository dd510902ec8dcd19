/*
 * On any end status other than TaskStatus.FAILED, asks the dialog's main window to show placed
 * instances.
 */
package ui.dlg.placement;

import ui.data.common.TaskStatus;
import ui.frmwork.RenderElement;
import ui.frmwork.TaskEndedListener;

class ImportTaskListener implements TaskEndedListener
{
  final ImportPlacementDialog dialog;
  ImportTaskListener(ImportPlacementDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
public void taskEnded(int status)
  {
    if ( status != TaskStatus.FAILED )
    {
      // Don't forget to refresh these views
      dialog.m_mainWindow.showObject(RenderElement.PLACED_INSTANCE);
    }
  }
}
