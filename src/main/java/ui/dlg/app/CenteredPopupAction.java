/*
 * Opens the What's New popup for the owner's app and shows it centered on the component that fired
 * the action, then calls cleanup on the popup container. The event source must be a Component
 * showing on screen, because its screen location is read.
 */
package ui.dlg.app;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;

import ui.utils.jide.popup.PopupContainer;
import ui.views.BannerAction;

class CenteredPopupAction extends BannerAction
{
  @Override
  public void actionPerformed(final ActionEvent e)
  {
    final PopupContainer popupContainer = AppPanel.showWhatsNew(owner, owner.appName);

    final Object target = e.getSource();
    // A 100 by 20 source at screen position (300, 400), for example, gives the center point (350,
    // 410).
    final Point loc = ((Component) target).getLocationOnScreen();

    // show the popup centered on the component that fired the action
    popupContainer.showAt(
                        loc.x + ((Component) target).getWidth() / 2,
                        loc.y + ((Component) target).getHeight() / 2);

    popupContainer.cleanup();
  }

  CenteredPopupAction(final AppDetailsPanel owner)
  {
    this.owner = owner;
  }

  final AppDetailsPanel owner;
}
