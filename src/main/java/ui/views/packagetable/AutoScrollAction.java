/*
 * Forwards every action event unchanged to the owning PackagePinsView, which dispatches on the
 * event's action command.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;

import ui.utils.swing.ActionBase;

class AutoScrollAction extends ActionBase {
  final PackagePinsView owner;

  AutoScrollAction(PackagePinsView owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.actionPerformed(e);
  }
}
