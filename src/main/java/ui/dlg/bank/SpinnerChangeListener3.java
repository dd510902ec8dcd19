/*
 * Writes the spinner's model value, in string form, into the page's parameter group whenever the
 * spinner's state changes.
 */
package ui.dlg.bank;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.spinner.HSpinner;

class SpinnerChangeListener3 implements ChangeListener {
   final HSpinner spinner;
   final NamedSetting param;
   final AxiParameterPage page;

   SpinnerChangeListener3(AxiParameterPage page, HSpinner spinner, NamedSetting param) {
      this.page = page;
      this.spinner = spinner;
      this.param = param;
   }

   public void stateChanged(ChangeEvent event) {
      String value = this.spinner.getValue().toString();
      // A case-insensitive match with the stored value makes no setParameterValue call, so a
      // change already written by the text listener is not written again.
      if (!this.param.getValue().equalsIgnoreCase(value)) {
         this.page.setParameterValue(this.param.getName(), value);
      }

   }
}
