/*
 * Runnable queued by RsbInterfacePanel that scrolls the dialog's interface table to the model's
 * selected row; it is queued only when that row is 0 or more.
 */
package ui.views.blockdesign;

class ScrollToSelectedRow implements Runnable {
   
   final CreateInterfaceDialog dialog;
   final VlnvTableModel model;
   final RsbInterfacePanel panel;

   ScrollToSelectedRow(RsbInterfacePanel panel, CreateInterfaceDialog dialog, VlnvTableModel model) {
      this.panel = panel;
      this.dialog = dialog;
      this.model = model;
   }
   public void run() {
      panel.dialog.interfaceTable.scrollRowToVisible(model.getSelectedRow());
   }
}
