/*
 * Hyperlink button for a run name in an alert popup; it always answers false to
 * checkBackgroundProgressBar.
 */
package ui.project;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.HyperlinkButton;

class RunNameButton extends HyperlinkButton {
  final NotificationManager manager;

  RunNameButton(NotificationManager nm, String text, HResource res) {
    super(text, res);
    manager = nm;
  }
  @Override
  public boolean checkBackgroundProgressBar() {
    return false;
  }
}
