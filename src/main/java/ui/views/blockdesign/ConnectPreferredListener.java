/*
 * Action handler that runs the window's preferred board interface connect command, but only when
 * the design is writable and no background progress bar is active.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;

class ConnectPreferredListener implements ActionListener {
  ConnectPreferredListener(BoardTreePanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!((BlockDesignWindow) owner.view).checkDesignWritable())
      return;
    if (owner.view.checkBackgroundProgressBar())
      return;

    owner.window.findCommand(ActionCommand.CONNECT_PREFERRED_BOARD_INTERFACE)
        .runCommand();
  }
  final BoardTreePanel owner;
};
