/*
 * Keeps the list chooser's OK button and count label in step with the list, enabling OK only when
 * the number of chosen values equals netCount.
 */
package ui.dlg.connectprobes;

class NetsListSelectionListener extends SelectionChangeListener {
   public void selectionChanged() {
      boolean allSelected = this.dialog.netList.getSelectedCount() == this.dialog.netCount;
      this.dialog.getOkButton().setEnabled(allSelected);
      this.dialog.countLabel.update();
   }

   NetsListSelectionListener(ChooseNetsListDialog dialog) {
      super(dialog);
      this.dialog = dialog;
   }

   final ChooseNetsListDialog dialog;
}
