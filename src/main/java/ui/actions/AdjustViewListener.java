package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements an action listener that clears the rectangles of the owning menu.
 */
class AdjustViewListener implements ActionListener {

  final FloorplanMenu owner;


  AdjustViewListener(FloorplanMenu controller) {
    this.owner = controller;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // Every click clears the owning menu's rectangles; nothing else is changed.
    owner.clearRectangles();
  }

}
