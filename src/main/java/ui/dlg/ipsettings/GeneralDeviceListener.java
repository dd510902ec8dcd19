/*
 * After a device chooser selection, calls GeneralPage.fireApplyAndCancel when something differs,
 * ignoring selections made while the dialog is hidden.
 */
package ui.dlg.ipsettings;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class GeneralDeviceListener implements SelectionListener {

   final GeneralPage page;

   GeneralDeviceListener(GeneralPage page) {
      this.page = page;
   }

   @Override
   public void onBeforeSelect(SelectionPanel selectionPanel) {
   }

   @Override
   public void onAfterSelect(SelectionPanel selectionPanel) {
      // Ignore events while the dialog is hidden
      if (!page.settingsDialog.isVisible()) {
         return;
      }

      // Fires when the chosen device differs from the project's board or part, or when any board
      // connection is picked. Reselecting the current part with no connections fires nothing.
      if (!page.deviceChooser.getSelectedDevice().equals(page.m_project.getBoardOrPart())
          || page.hasDeviceSelections()) {
         page.fireApplyAndCancel();
      }
   }
}
