/*
 * Property table for the bitstream page. It enables the dialog's Apply button when activated, and
 * after each committed cell edit it syncs the edit into the Implementation page at once.
 */
package ui.dlg.settings;

import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import ui.dlg.PropertyDialog;
import ui.frmwork.resource.HResource;

class BitstreamPropertyTable extends PropertyDialog {
   final BitstreamPage page;

   BitstreamPropertyTable(BitstreamPage page, PropertyChangeListener propertyListener, MouseListener mouseListener, HResource resource) {
      super(propertyListener, mouseListener, resource);
      this.page = page;
   }

   @Override
   public void onActivate() {
      this.page.enableApplyButton();
      super.onActivate();
   }

   @Override
   public void stopCellEditing() {
      super.stopCellEditing();
      // The edit is already committed by the super call, so the sync runs now rather than being
      // queued.
      boolean later = false;
      this.page.scheduleSync(later);
      this.page.enableApplyButton();
   }
}
