/*
 * Opens the banner's project in a newly created main window and switches that window to the
 * banner's task, showing a wait cursor on the menu item while this happens.
 */
package ui.views.save;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.PlanAhead;
import ui.actions.MenuItem;
import ui.utils.swing.SwingUtils;

class OpenInNewWindowListener implements ActionListener
{
  final TaskBanner owner;

  OpenInNewWindowListener(TaskBanner owner)
  {
    this.owner = owner;
  }

  /** {@inheritDoc} */
  @Override
  public void actionPerformed(ActionEvent evt)
  {
    // The cast holds because this listener is attached only to a context-menu item, in
    // TaskBanner.showPopupMenu.
    MenuItem mi = (MenuItem) evt.getSource();
    Cursor oldCursor = mi.getCursor();

    SwingUtils.setWaitCursor(mi);
    mi.repaint();

    PlanAhead planAhead = PlanAhead.sharedInstance();
    planAhead.createMainWindow(owner.projectWindow.getProject()).getPlanAheadTab()
        .switchToTask(owner.viewMode);

    mi.setCursor(oldCursor);
  }
}
