/*
 * Sends each action event of a ResourceJideButton to its click-interval check, with a 1500 ms
 * window.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResourceClickListener implements ActionListener {
  final ResourceJideButton owner;
  ResourceClickListener(ResourceJideButton owner) {
    this.owner = owner;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.checkClickInterval(e.getWhen(), 1500);
  }
}
