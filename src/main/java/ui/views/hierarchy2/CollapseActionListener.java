/*
 * Turns each action event into a call to the editor's pushIntoSelection, using the NetlistEditor
 * given at construction.
 */
package ui.views.hierarchy2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseActionListener implements ActionListener {
  final NetlistEditor view;

  CollapseActionListener(NetlistEditor view) { this.view = view; }

  @Override
  public void actionPerformed(ActionEvent e) { view.pushIntoSelection(); }
}
