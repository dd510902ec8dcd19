/*
 * Recomputes ElabPage.modified whenever one of the page's controls fires, then refreshes the
 * page's Apply button event.
 */
package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.rtl.RtlModule;

class ElabPageActionListener implements ActionListener {

   final ElabPage page;
   
   ElabPageActionListener(ElabPage page) {
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent actionEvent) {
      // modified when the selection differs from the stored options
      RtlModule designOptions = page.settingsDialog.getProject().getDesignMgr().getActiveGroup().getRtlModule();
      // Example: the stored link flag is false, the netlist button is selected and the checkbox is
      // unchanged. The first comparison is true, so modified becomes true; switching back to
      // blackbox makes it false again.
      page.modified = (designOptions.isLinkDcpsForElaboration() != page.netlistModelButton.isSelected()) ||
            (designOptions.isLoadTimingConstraintsForElaboration() != page.loadConstraintsBox.isSelected());
      page.updateApplyButton();
      return;
   }
   
}
