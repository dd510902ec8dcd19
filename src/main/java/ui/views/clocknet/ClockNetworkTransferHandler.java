/*
 * Lets rows of the clock-network tree be dragged out. The panel's current tree selection is
 * wrapped in a SelectableTransferable and offered for copy or move. Nothing changes in the tree
 * when an export finishes, even after a move.
 */
package ui.views.clocknet;

import java.awt.datatransfer.Transferable;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.SelectableTransferable;

/**
 * drag and drop for ClockNetworkTree
 */
class ClockNetworkTransferHandler extends TransferHandler {

  final ClockNetworksPanel clockView;
  ClockNetworkTransferHandler(ClockNetworksPanel view) {
    clockView = view;
  }

  @Override
  public int getSourceActions(JComponent c) {
    return TransferHandler.COPY_OR_MOVE;
  }

  @Override
  protected Transferable createTransferable(JComponent c) {
    Set objs = clockView.clockTree.getSelectionsInTree();
    return new SelectableTransferable(objs);
  }

  @Override
  protected void exportDone(JComponent c, Transferable data, int action) {
  }
}
