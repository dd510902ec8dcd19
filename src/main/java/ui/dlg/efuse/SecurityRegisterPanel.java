/*
 * Table panel for the security register bits, built on a shared register panel base whose hooks
 * supply the model, table, check box, label and overlay. The wizard's writable and
 * already-programmed flags pick the check box text and whether the box shows. An overlay over the
 * scroll pane says the register is not readable while the wizard marks it unavailable.
 */
package ui.dlg.efuse;

import java.awt.LayoutManager;

import ui.dlg.ibert.BasePanel;
import ui.dlg.ibert.RegisterModel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;

class SecurityRegisterPanel extends BasePanel {
   private static final String NOT_READABLE_MESSAGE = "Security Register is not readable.";
   final EFuseWizard owner;

   public SecurityRegisterPanel(final EFuseWizard owner, LayoutManager manager) {
      super(manager);
      this.owner = owner;
      init();
   }

   @Override
   protected OverlayPanel getExtraComponent() {
      OverlayPanel overlayPanel;
      (overlayPanel = new OverlayPanel(this.scrollPane)).setOverlayText("Security Register is not readable.", (HResource)null);
      // The overlay starts visible only when the register is unavailable; updateOverlay toggles it
      // later from the page.
      overlayPanel.setOverlayVisible(!this.owner.securityAvailable);
      return overlayPanel;
   }

   /**
    * The selected bits as a number, highest bit first as in the bit string.
    */
   public int getRegisterValue() {
      String bits = this.getBitString();
      // Parses the bit string as binary, so 1010 gives 10; an empty string gives 0.
      return bits.isEmpty() ? 0 : Integer.parseInt(bits, 2);
   }

   public void updateOverlay(boolean visible) {
      // extraComponent can be null before it is created, so updates are skipped until then.
      if (this.extraComponent != null) {
         if (visible) {
            this.extraComponent.setOverlayText("Security Register is not readable.", (HResource)null);
         }

         this.extraComponent.setOverlayVisible(visible);
      }

   }

   @Override
   protected RegisterModel createModel() {
      return new RegisterModel(this.owner.securityFields, this.owner.securityProgrammed, this.owner.securityWritable);
   }

   @Override
   protected ExtendedTable createTable() {
      String title = "Security Register Table";
      ExtendedTable table = new SecurityRegisterTable(this, PAResourceEtoH.EFuseWizard_SECURITY_REGISTER_TABLE);
      table.initTable();
      return table;
   }

   @Override
   protected ResourceCheckBox createCheckBox() {
      ResourceCheckBox checkBox;
      if (this.owner.securityWritable) {
         checkBox = new ResourceCheckBox("Enable security register programming", false, PAResourceEtoH.EFuseWizard_ENABLE_SECURITY_REGISTER_PROGRAMMING);
      } else {
         checkBox = new ResourceCheckBox("Writing security register is disabled", false, PAResourceEtoH.EFuseWizard_WRITING_SECURITY_REGISTER_DISABLED);
      }

      // An already programmed register is forced enabled and its box is hidden; when the register
      // is also writable, createLabel shows the enable text in its place.
      if (this.owner.securityProgrammed) {
         checkBox.setSelected(true);
         checkBox.setVisible(false);
      }

      return checkBox;
   }

   @Override
   protected HLabel createLabel() {
      if (!this.owner.securityWritable) {
         return new HLabel("Writing security register is disabled", PAResourceEtoH.EFuseWizard_ENABLE_SECURITY_REGISTER_PROGRAMMING);
      } else {
         // Null means no label for a writable register that is not yet programmed, so only the
         // check box is shown.
         return this.owner.securityProgrammed ? new HLabel("Enable security register programming", PAResourceEtoH.EFuseWizard_ENABLE_SECURITY_REGISTER_PROGRAMMING) : null;
      }
   }
}
