/*
 * Recomputes whether the Elaboration page's controls differ from the settings stored on the active
 * group's RTL module, then updates the Apply button.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.rtl.RtlModule;

class ElaborationActionListener implements ActionListener {
   final ElaborationPage page;

   ElaborationActionListener(ElaborationPage page) {
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      RtlModule rtlModule = this.page.m_project.getDesignMgr().getActiveGroup().getRtlModule();
      // Either setting differing counts as a change; setting a control back to its stored value
      // clears the flag again.
      this.page.changed = rtlModule.isLinkDcpsForElaboration() != this.page.netlistRadio.isSelected() || rtlModule.isLoadTimingConstraintsForElaboration() != this.page.loadConstraintsBox.isSelected();
      this.page.updateApplyButton();
   }
}
