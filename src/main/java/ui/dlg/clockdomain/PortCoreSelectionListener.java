/*
 * Updates the port dialog after a core is picked in the core selector, passing the picked core to
 * setDebugCore. That call rebuilds the type list and the OK button state. The before-select hook
 * does nothing.
 */
package ui.dlg.clockdomain;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class PortCoreSelectionListener implements SelectionListener {
   final CreateDebugPortDialog dialog;

   PortCoreSelectionListener(CreateDebugPortDialog dlg) {
      dialog = dlg;
   }

	@Override
   public void onBeforeSelect(SelectionPanel panel) {
      // Nothing to do
   }

	@Override
   public void onAfterSelect(SelectionPanel panel) {
      dialog.setDebugCore(dialog.coreSelector.getCore());
   }
}
