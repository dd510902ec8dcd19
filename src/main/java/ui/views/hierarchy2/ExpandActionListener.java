/*
 * Forwards each action event to the editor's goUp, using the NetlistEditor given at construction.
 */
package ui.views.hierarchy2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandActionListener implements ActionListener {
  final NetlistEditor view;
  ExpandActionListener(NetlistEditor view) {
    this.view = view;
  }
  @Override
  public void actionPerformed(ActionEvent e) { view.goUp(); }
}
