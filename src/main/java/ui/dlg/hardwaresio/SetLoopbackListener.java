/*
 * A popup action that turns internal loopback on for each selected self-loop row in the panel's
 * link table.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetLoopbackListener implements ActionListener {
  SetLoopbackListener(NewLinksPanel outer) {
    super();
    this.outer = outer;
  }
    
  @Override
  public void actionPerformed(ActionEvent e) {
    outer.linkTable.setLoopbackForSelected(true);
  }

  final NewLinksPanel outer;
}
