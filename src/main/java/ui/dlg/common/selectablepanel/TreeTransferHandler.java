/*
 * On each drag import check, restarts the tree panel's expander timer before returning the base
 * handler's answer.
 */
package ui.dlg.common.selectablepanel;

import javax.swing.TransferHandler;

class TreeTransferHandler extends SelectionTransferHandler {

  final SelectablePanel2 tree;

  TreeTransferHandler(SelectablePanel2 tree, SelectableTreePanel selectableTree) {
    super(selectableTree);
    this.tree = tree;
  }

  @Override
  public boolean canImport(TransferHandler.TransferSupport hints) {
    // The timer keeps running while the hover stays on one node.
    tree.expanderTimer.restart();
    return super.canImport(hints);
  }
}
