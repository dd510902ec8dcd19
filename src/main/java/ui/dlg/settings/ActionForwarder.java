/*
 * Relays every action event to the owning MiscPage by enabling its Apply button; the event itself
 * is ignored.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
  final MiscPage page;

  ActionForwarder(MiscPage p) {
    super();
    page = p;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    page.enableApplyButton();
  }
}
