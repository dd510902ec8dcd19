package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements an action listener that selects the children through the owning menu.
 */
class RefreshViewListener implements ActionListener {

  final FloorplanMenu owner;

  RefreshViewListener(FloorplanMenu controller) {
    this.owner = controller;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // Every click asks the owning menu to select children; nothing else is changed.
    owner.selectChildren();
  }


}
