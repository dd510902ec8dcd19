/*
 * Button listener that, on each click, takes the checked suggestion ids and the model from the
 * owning view and opens an export dialog for them, with the view's context as the dialog's parent.
 */
package ui.views.qor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.common.collections.StringVector;

class ExportListener implements ActionListener {
  private final QorSuggestionsView owner;
  
  ExportListener(QorSuggestionsView owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    StringVector ids = owner.getSelectedIds();
    QorSuggestionsModel model = owner.getModel();
    new ExportDialog(owner.getFloorplanView(),
        "Export Suggestion", model, ids).showDialog();
  }
}
