/*
 * Keeps the owner dialog's cellSelector enabled only while its cellsCheckbox is selected, reading
 * the checkbox again on every change event it receives.
 */
package ui.dlg.report2;

///////////////////////////////////////////////////////////////////////////

class CheckboxEnableListener implements javax.swing.event.ChangeListener
{
   final ReportDialogBase owner;

   CheckboxEnableListener(ReportDialogBase owner)
   {
      this.owner = owner;
   }

   @Override
   public void stateChanged(javax.swing.event.ChangeEvent e)
   {
      owner.cellSelector.setEnabled(owner.cellsCheckbox.isSelected());
   }
}
// CheckboxEnableListener
