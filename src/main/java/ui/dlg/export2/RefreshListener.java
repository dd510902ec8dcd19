/*
 * Picker selection callback that re-evaluates the Select Cells page's Next button each time the
 * chosen cells change.
 */
package ui.dlg.export2;

class RefreshListener implements Refreshable {

   final SelectCellsPage selectCellsPage;

   RefreshListener(SelectCellsPage selectCellsPage) {

      this.selectCellsPage = selectCellsPage;
   }

   @Override
   public void refresh() {
      selectCellsPage.updateNextButton();

   }

}
