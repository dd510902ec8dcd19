/*
 * Text-edit counterpart of the spinner change listener: each onTextChanged reads the spinner's
 * current value and writes it to the parameter group under the setting's name.
 */
package ui.dlg.bank;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.spinner.SpinnerTextListener;

class SpinnerValueListener2 implements SpinnerTextListener {
   final HSpinner spinner;
   final NamedSetting param;
   final AxiParameterPage page;

   SpinnerValueListener2(AxiParameterPage page, HSpinner spinner, NamedSetting param) {
      this.page = page;
      this.spinner = spinner;
      this.param = param;
   }

   @Override
   public void onTextChanged() {
      String value = this.spinner.getValue().toString();
      // Equal values are skipped, which avoids a setParameterValue call and its
      // applyValuesToComponents pass.
      if (!this.param.getValue().equalsIgnoreCase(value)) {
         this.page.setParameterValue(this.param.getName(), value);
      }

   }
}
