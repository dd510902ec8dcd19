/*
 * Refreshes the packager page's Apply button both before and after a key file is chosen in the
 * chooser field.
 */
package ui.dlg.settings;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class KeyFileListener implements SelectionListener {
  final PackagerDialog owner;

  KeyFileListener(PackagerDialog owner) {
    this.owner = owner;
  }

  public void onBeforeSelect(SelectionPanel dlg) {
    owner.updateApplyButton();
  }

  public void onAfterSelect(SelectionPanel dlg) {
    owner.updateApplyButton();
  }
}
