/*
 * Runs the workspace Find command from the overlay link. It looks the command up in the main
 * window context and does nothing if it is absent or cannot run now.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;

class FindResultsLinkListener implements ActionListener {
  
  final NetsTreeOverlay overlay;

  FindResultsLinkListener(NetsTreeOverlay overlay) {
    this.overlay = overlay;
  }

  public void actionPerformed(ActionEvent e) {
    CommandHandler cmd = overlay.mainWindowContext.findCommand(WorkspaceCommand.FIND);
    if(cmd != null && cmd.canRunCommand()) {
      cmd.runCommand();
    }
  }
}
