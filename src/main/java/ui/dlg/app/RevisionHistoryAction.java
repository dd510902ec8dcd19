/*
 * Shows the revision history popup for the panel's current app, centered on the clicked link, and
 * then calls cleanup on the popup container. The app name is read at click time, so it follows the
 * panel's latest update.
 */
package ui.dlg.app;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

class RevisionHistoryAction implements ActionListener
{
  @Override
  public void actionPerformed(final ActionEvent e)
  {
    final PopupContainer popupContainer = AppPanel.showRevisionHistory(panel, panel.appName);
    final Object target = e.getSource();
    // A 120 by 16 link at screen position (50, 200), for example, centers the popup at (110, 208).
    final Point loc = ((Component) target).getLocationOnScreen();

    // show the popup centered on the link that was clicked
    popupContainer.showAt(
                        loc.x + ((Component) target).getWidth() / 2,
                        loc.y + ((Component) target).getHeight() / 2);

    popupContainer.cleanup();
  }

  RevisionHistoryAction(final AppDetailPanel panel)
  {
    this.panel = panel;
  }

  final AppDetailPanel panel;
}
