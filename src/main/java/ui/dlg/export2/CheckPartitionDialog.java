/*
 * Cell picker used on the Select Cells page. It extends the shared instance-selection dialog and
 * keeps the page so it can reach the wizard's current selection, and fetchSelection returns what
 * the superclass fetches.
 */
package ui.dlg.export2;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Collection;

import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

class CheckPartitionDialog extends InstancesSelectDialog {

   CheckPartitionDialog(SelectCellsPage selectCellsPage, Dialog mainWindow,
         ViewContext2 view, Collection valids, HResource hResource) {
      super(mainWindow, view, valids, hResource);
      this.selectCellsPage = selectCellsPage;

   }

   /**
    * Assigned only after super() returns, so it is still null while the superclass constructor
    * runs.
    */
   final SelectCellsPage selectCellsPage;

   @Override
   protected Collection fetchSelection() {

      Collection prevInstances = selectCellsPage.dialog.selectDialog
            .getSelectables();
      Collection newInstances = super.fetchSelection();
      ArrayList allInstances = new ArrayList();
      allInstances.addAll(prevInstances);
      allInstances.addAll(newInstances);
      return newInstances;
   }

}
