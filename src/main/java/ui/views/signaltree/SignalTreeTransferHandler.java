/*
 * Drag source for the signal table that offers copy or move. The selection is packaged as a
 * SelectableTransferable. A null transferable refuses the drag whenever the selection includes a
 * read-only package pin.
 */
package ui.views.signaltree;

import java.awt.datatransfer.Transferable;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.Floorplan;
import ui.data.SelectableTransferable;
import ui.data.device.PackagePin;

class SignalTreeTransferHandler extends TransferHandler {
  
  final SignalTablePanel tableHelper;
  
  final SignalTable panel;
  
  SignalTreeTransferHandler(SignalTable panel, SignalTablePanel tableHelper) {
    super();
    this.panel = panel;
    this.tableHelper = tableHelper;
  }
  
  @Override
  public int getSourceActions(JComponent c) {
    return TransferHandler.COPY_OR_MOVE;
  }
  
  @Override
  protected Transferable createTransferable(JComponent c) {
    final Floorplan floorplan = panel.signalPanel.projectView.getFloorplan();
    // A new set is made so that adding connected terminals does not change the panel's own
    // selection.
    final Set selectedObjects = new HashSet(panel.signalPanel.getSelectedObjects());
    if (PackagePin.hasReadOnlyPin(floorplan, selectedObjects)) {
      return null;
    } else {
      Set all = selectedObjects;
      // The text form is taken before terminals are added, so it names only the selected objects,
      // while the payload also carries the terminals connected to them.
      String phs = SelectableTransferable.toString(all);
      all.addAll(floorplan.getConnectedTerms((Object) all));
      return new SelectableTransferable(phs, all);
    }
  }
}
