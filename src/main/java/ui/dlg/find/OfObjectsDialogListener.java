/*
 * Selection listener that holds its OfObjectsDialog; both callbacks are empty, so selections
 * reported to it change nothing.
 */
package ui.dlg.find;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class OfObjectsDialogListener implements SelectionListener {

  final OfObjectsDialog owner;

  OfObjectsDialogListener(OfObjectsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onBeforeSelect(SelectionPanel selectionPanel) {
  }

  @Override
  public void onAfterSelect(SelectionPanel selectionPanel) {
  }
}
