/*
 * Runs the write-scan-data command for the scan that the view holds at the moment of the click. A
 * new WriteSioScanAction is built on each click, and it runs only when canRunCommand allows it.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.CommandHandler;
import ui.views.sio.actions.WriteSioScanAction;

class WriteScanDataAction extends AbstractAction {
  WriteScanDataAction(final ScanPlotsView view, final String name) {
    super(name);
    this.view = view;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    CommandHandler cmd = new WriteSioScanAction(view.tabContainer, view.getScan());

    if (cmd.canRunCommand()) {
      cmd.runCommand();
    }
  }

  final ScanPlotsView view;
}
