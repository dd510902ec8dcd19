package ui.dlg.templates;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.SwingUtils;

class CheckListSelectAllListener implements ActionListener {

  final WebTalkDialog owner;

  CheckListSelectAllListener(WebTalkDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent ev) {
    // Shows a wait cursor while the whole list is checked or unchecked, then restores the default
    // cursor at the end.
    owner.commandAllBox.setCursor(SwingUtils.WAIT_CURSOR);

    // States are 1 for checked, 0 for unchecked and 2 for partly checked.
    if (owner.commandAllBox.getState() == 1) {
      // Checked - select all items
      owner.commandList.selectAll();
    } else if (owner.commandAllBox.getState() == 0) {
      // Unchecked - select no items
      owner.commandList.selectNone();
    } else {
      // Indeterminate - the mix of both - select none or all if none are selected
      if (owner.commandList.getCheckBoxListSelectedValues().length > 0) {
        // Some items are checked - deselect all of them
        owner.commandList.selectNone();
        // The box state is set directly here, because the partly checked state must resolve to a
        // definite one.
        owner.commandAllBox.setState(0);
      } else {
        // No items are checked - select all of them
        owner.commandList.selectAll();
        owner.commandAllBox.setState(1);
      }
    }
    owner.commandAllBox.setCursor(SwingUtils.DEFAULT_CURSOR);
  }
}
