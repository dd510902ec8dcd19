/*
 * Spinner text listener that makes its ValueRangeField recheck its range each time the typed text
 * changes.
 */
package ui.dlg.export2;

import ui.utils.swing.spinner.SpinnerTextListener;

class ValueChangeHandler implements SpinnerTextListener {

   ValueChangeHandler(ValueRangeField spinner, PowerPropertiesPanel panel) {
      this.spinner = spinner;
      owner = panel;
   }

   final ValueRangeField spinner;

   @Override
   public void onTextChanged() {
      spinner.validateRange();
   }

   final PowerPropertiesPanel owner;
}
