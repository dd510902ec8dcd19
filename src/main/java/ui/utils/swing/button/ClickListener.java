/*
 * Sends each action event of a ResourceButton2 to its click-interval check, with a 1500 ms window.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClickListener implements ActionListener {
  final ResourceButton2 owner;
  ClickListener(ResourceButton2 owner) {
    this.owner = owner;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.checkClickInterval(e.getWhen(), 1500);
  }
}
