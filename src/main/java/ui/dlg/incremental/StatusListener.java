/*
 * Forwards each completed selection change to the owning dialog's onPanelChange with 0; the
 * before-select notice is ignored.
 */
package ui.dlg.incremental;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class StatusListener implements SelectionListener {

  final ExperimentDialog owner;

  StatusListener(final ExperimentDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onBeforeSelect(SelectionPanel panel) {
  }

  @Override
  public void onAfterSelect(SelectionPanel panel) {
    owner.onPanelChange(0);
  }
}
