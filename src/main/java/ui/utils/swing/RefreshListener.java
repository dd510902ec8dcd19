/*
 * Refreshes its ButtonBase's Hide All/Show All text whenever a filter panel fires an action.
 */
package ui.utils.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
  final ButtonBase owner;

  RefreshListener(ButtonBase owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.updateToggleText();
  }
}
