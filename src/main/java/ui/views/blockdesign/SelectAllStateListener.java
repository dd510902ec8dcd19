/*
 * Drives four visibility checkboxes from the visible-connections tri-state check. On each action a
 * partial state (2) is first reset to unchecked (0). The resulting checked (1) or unchecked (0)
 * state is then copied to the blocks, sub-blocks, block pins and external ports boxes.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllStateListener implements ActionListener {

  SelectAllStateListener(LayersPanel view) {
    this.view = view;
  }

  /** ActionListener implementation **/
  public void actionPerformed(ActionEvent ae) {

    // change partial state to unchecked state
    int state = view.visibleConnectionsCheck.getState();
    if (state == 2) {
      view.visibleConnectionsCheck.setState(0);
      state = 0;
    }

    // Any other state value leaves the four boxes untouched; state 1 selects all four, while 0 or
    // a former 2 clears them.
    if (state == 1 || state == 0) {
      boolean checked = (state == 1)  ? true : false;
      view.blocksCheck.setSelected(checked);
      view.subBlocksCheck.setSelected(checked);
      view.blockPinsCheck.setSelected(checked);
      view.externalPortsCheck.setSelected(checked);
    }
  }

  private final LayersPanel view;
}
