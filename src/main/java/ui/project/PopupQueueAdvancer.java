/*
 * Fired by the manager's alertTimer, it shows the oldest queued AlertPopup, first hiding the
 * previous one if it is still showing, so at most one run alert is visible at a time.
 */
package ui.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;
import ui.utils.jide.popup.AlertPopup;

class PopupQueueAdvancer implements ActionListener {
  final NotificationManager manager;

  PopupQueueAdvancer(NotificationManager nm) {
    manager = nm;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Show the top popup on the queue
    if (manager.popupQueue.size() > 0) {
      if (manager.currentPopup != null && manager.currentPopup.isShowing()) {
        manager.currentPopup.hidePopupImmediately();
      }
      manager.currentPopup = (AlertPopup) manager.popupQueue.remove(0);
      // In robot mode the popup is still dequeued and made current, but never shown.
      if (!HSystem.isRobotMode()) {
        manager.currentPopup.showPopup();
      }
    }
  }
}
