/*
 * Hides the owning view's memory-controller notice overlay when the close button fires; the
 * overlay stays in the layout.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseNoticeListener implements ActionListener {
  final PackagePinsView owner;

  CloseNoticeListener(PackagePinsView owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.overlayPanel.setVisible(false);

  }
}
