/*
 * Next-button action for the security register page that decides whether the wizard may move to
 * the finish page. If programming is enabled but no bit is selected and the register is not yet
 * programmed, it shows a tip on the table header. Otherwise a non-negative result from
 * findCommonZeroBit blocks the move with a tip naming that bit. With no such bit, it may ask for
 * confirmation before going on.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.labtools.hwconfig.EFuseRegisterType;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.tip.TipPosition;
import ui.utils.swing.MessageDialogs;

class NextPageAction extends AbstractAction {
   final SecurityRegisterPage page;

   NextPageAction(final SecurityRegisterPage page, String name) {
      super(name);
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      int bit = -1;
      // Going on is checked when programming is off, when the register is already programmed, or
      // when at least one bit is selected; only an enabled register with nothing selected reaches
      // the else branch.
      if (!this.page.securityPanel.isEnableChecked() || this.page.owner.securityProgrammed || this.page.isSecurityEnabled()) {
         bit = this.page.owner.findCommonZeroBit(this.page.owner.securityBitIndices, this.page.owner.securityVisibleIds, 24, this.page.owner.securityPage.securityPanel.getBitString());
         // Any index of zero or more stops the move, and the tip showing that bit number is
         // anchored at the table's top right.
         if (bit >= 0) {
            ExtendedTable table = this.page.owner.securityPage.securityPanel.getTable();
            this.page.owner.showTip(" Bit " + bit + " has been eFUSE programmed, it cannot be reverted to 0.", PAResourceEtoH.EFuseWizard_BIT_HAS_BEEN_EFUSE_PROGRAMMED_IT_CANNOT_BE_REVERTED, table, TipPosition.TOP_RIGHT, 17, 0);
         } else {
            String caution = "";
            // A caution is fetched only when the register is writable and is either already
            // programmed or enabled for programming. An empty description skips the dialog and
            // moves on directly.
            if (this.page.owner.securityWritable && (this.page.owner.securityProgrammed || this.page.securityPanel.isEnableChecked())) {
               caution = this.page.owner.securityPage.securityPanel.getDescription(this.page.owner.project, EFuseRegisterType.efRegSecurity);
            }

            if (Strings.isValid(caution)) {
               caution = caution + "\nPlease press 'Cancel' if you don't wish to have this bit eFUSE programmed, else press 'OK' to proceed.";
               // Only OK proceeds; Cancel or closing the dialog keeps the current page.
               if (MessageDialogs.showConfirmDialog(this.page.owner.securityPage, caution, "eFUSE Caution", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION) {
                  this.page.owner.setCurrentPage(this.page.owner.finishPage);
               }
            } else {
               this.page.owner.setCurrentPage(this.page.owner.finishPage);
            }

         }
      } else {
         ExtendedTable table = this.page.owner.securityPage.securityPanel.getTable();
         this.page.owner.showTip("Please set at least one security register bit value to one.", PAResourceEtoH.EFuseWizard_SET_AT_LEAST_ONE_SECURITY_REGISTER, table.getTableHeader(), TipPosition.TOP_RIGHT, 17, 0);
      }
   }
}
