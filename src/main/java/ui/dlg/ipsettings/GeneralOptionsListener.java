/*
 * Handles selections from the RTL options panel on GeneralPage. While the dialog is visible, it
 * marks the design as changed and calls fireApplyAndCancel.
 */
package ui.dlg.ipsettings;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class GeneralOptionsListener implements SelectionListener {

   final GeneralPage page;

   GeneralOptionsListener(GeneralPage page) {
      this.page = page;
   }

   @Override
   public void onBeforeSelect(SelectionPanel selectionPanel) {}

   @Override
   public void onAfterSelect(SelectionPanel selectionPanel) {
      // Ignore events while the dialog is hidden
      if (!page.settingsDialog.isVisible()) {
         return;
      }

      // designChanged stays true until reload, onCancel or setProjectSettings clears it. While it
      // is set, hasChanges (for RTL designs) and applyPage treat the options as edited.
      page.designChanged = true;
      page.fireApplyAndCancel();
   }

}
