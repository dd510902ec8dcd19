/*
 * Reacts to a change in the core-type combo. It finds the core spec whose name matches the choice,
 * loads that spec's parameter spec into the dialog's options table, and clears the collected
 * options. The spec comes from the project's DebugCoreMgr for the current netlist, and the results
 * are written into the dialog's package-visible fields.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Iterator;

import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugCoreSpec;
import ui.data.chipscope.DebugCoreSpecIter;

class CoreTypeListener implements ActionListener {
   final CreateDebugCoreDialog dialog;

   CoreTypeListener(CreateDebugCoreDialog dlg) {
      dialog = dlg;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      String coreType = dialog.typeCombo.getSelectedItem().toString();
      // The choice "ila", in any letter case, is looked up as dialog.defaultCoreName.
      // createActionContent may already have replaced that with the full name of the first spec.
      if (coreType.equalsIgnoreCase("ila"))
         coreType = dialog.defaultCoreName;

      DebugCoreMgr mgr = dialog.view.getProject().getDebugCoreMgr(dialog.view.getNetlist());
      DebugCoreSpecIter iter = mgr.createCoreSpecIter();
      DebugCoreSpec coreSpec = null;
      // If no spec name matches, coreSpec is left at the last spec the iterator gave. It stays
      // null only when the manager has no specs at all.
      while (iter.hasNext()) {
         coreSpec = iter.nextSpec();
         if (coreType.equals(coreSpec.getName()))
            break;
      }
      if (coreSpec != null) {
         dialog.existingObject = coreSpec.getParamSpec();
         // The table reload and options clear happen together. A spec without parameters
         // leaves an empty table and no entries.
         if (dialog.existingObject != null) {
            Iterator it = Collections.singletonList(dialog.existingObject).iterator();
            dialog.optionsTable.reloadWithEditable(it, true);
            // Drops entries collected for the previously shown type, so they are not passed on
            // with the new type.
            dialog.options.clear();
         } else {
            Iterator it = Collections.emptyList().iterator();
            dialog.optionsTable.reloadWithEditable(it, true);
            dialog.options.clear();
         }
      }
   }
}
