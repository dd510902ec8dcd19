/*
 * Menu action that, when fired, asks its NocConnectionMenu to lock the NoC instances of the
 * selected traffic paths.
 */
package ui.views.noc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FixActionListener implements ActionListener {
  final NocConnectionMenu owner;

  FixActionListener(NocConnectionMenu owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.lockNocInstances();
  }
}
