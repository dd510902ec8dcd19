/*
 * A CustomizerPanel for one core inside MultiCoreCustomizeDialog, with addIpSymbolTab overridden
 * to do nothing and a reference to the owning dialog.
 */
package ui.data.coregen.businterface;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.CustomizerPanel;

class CoreCustomizePanel extends CustomizerPanel {
  CoreCustomizePanel(MultiCoreCustomizeDialog dialog, HACGCJModel model, boolean isModal) {
    super(model, isModal);
    this.dialog = dialog;
  }

  @Override
  protected void addIpSymbolTab() {
  }

  final MultiCoreCustomizeDialog dialog;
}
