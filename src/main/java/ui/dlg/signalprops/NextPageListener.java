/*
 * Recomputes the autoplace wizard's next page whenever a port-scope radio button fires an action.
 */
package ui.dlg.signalprops;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextPageListener implements ActionListener {

   final AutoplacePortsPage page;

   NextPageListener(AutoplacePortsPage p) {
      this.page = p;
   }

   public void actionPerformed(ActionEvent evt) {
      page.updateNextPage();
   }
}
