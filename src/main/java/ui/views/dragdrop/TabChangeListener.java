/*
 * On every tab switch it refreshes the view's toolbar for the new panel, then fires event type 228
 * from the view on the active project tab's project.
 */
package ui.views.dragdrop;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;

class TabChangeListener implements ChangeListener
{
  final FileSetView fileSetView;

  TabChangeListener(FileSetView view) {
    fileSetView = view;
  }

  @Override
  public void stateChanged(ChangeEvent e)
  {
    fileSetView.updateToolbar();
    Project proj = fileSetView.projectTab.getActiveProjectTab().getProject();
    proj.fireEvent( new FrameworkEvent( 228, fileSetView, proj));
  }
}
