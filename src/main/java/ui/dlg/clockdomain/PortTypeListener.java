/*
 * Reacts when a port type is selected in the port dialog's combo. It finds the matching port spec
 * on the dialog's current core, records the spec's default width, and rebuilds the width spinner
 * from the spec's limits. It then loads the spec's parameters into the options table and clears
 * the collected options.
 */
package ui.dlg.clockdomain;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.SpinnerNumberModel;

import ui.data.chipscope.DebugPortSpec;
import ui.data.chipscope.DebugPortSpecIter;

class PortTypeListener implements ItemListener {
   final CreateDebugPortDialog dialog;

   PortTypeListener(CreateDebugPortDialog d) {
      dialog = d;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      // Changing a combo selection produces a DESELECTED event for the old item as well as a
      // SELECTED event for the new one. Only the SELECTED event is acted on.
      if (e.getStateChange() == ItemEvent.DESELECTED)
         return;
      String portType = dialog.typeCombo.getSelectedItem().toString();
      DebugPortSpecIter iter = dialog.debugCore.getCoreSpec().createPortSpecIter();
      DebugPortSpec spec = null;
      // If no name matches, spec is left at the last spec the iterator gave.
      while (iter.hasNext()) {
         spec = iter.nextSpec();
         if (portType.equals(spec.getName()))
            break;
      }

      if (spec != null) {
         dialog.portWidth = spec.getDefaultWidth();
         int maxWidth = spec.getMaxWidth();
         // The spinner starts at the default and ranges from 1 to maxWidth; for example, a default
         // of 8 and a maximum of 32 gives a value of 8 in 1..32. SpinnerNumberModel throws
         // IllegalArgumentException if the default is outside that range.
         dialog.widthSpinner.setModel(new SpinnerNumberModel(dialog.portWidth, 1, maxWidth, 1));

         // A maximum of 1 or less leaves only one width to choose, so the spinner is disabled.
         if (maxWidth <= 1) {
            dialog.widthSpinner.setEnabled(false);
         } else
            dialog.widthSpinner.setEnabled(true);

			dialog.existingObject = spec.getParamSpec();
			// When the spec has no parameter spec, both the table and the options map are left as
			// they were.
			if (dialog.existingObject != null) {
				Iterator it = Collections.singletonList(dialog.existingObject).iterator();
				dialog.optionsTable.reloadWithEditable(it, true);
				dialog.options.clear();
			}
      }
   }
}
