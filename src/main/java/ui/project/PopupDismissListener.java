/*
 * Hides one AlertPopup at once when fired; NotificationManager passes it as the dismiss action
 * behind that popup's run-name link.
 */
package ui.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.AlertPopup;

class PopupDismissListener implements ActionListener {
  final AlertPopup popup;
  final NotificationManager manager;

  PopupDismissListener(NotificationManager nm, AlertPopup ap) {
    manager = nm;
    popup = ap;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    popup.hidePopupImmediately();
  }
}
