/*
 * Opens the user column dialog from the package pins menu item and writes the chosen value into
 * the selected column of the floorplan.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.ViewContext;

class SetUserColumnsListener implements ActionListener {
  final ViewContext designView;
  final PackagePinsView owner;

  SetUserColumnsListener(PackagePinsView owner, ViewContext designView) {
    this.owner = owner;
    this.designView = designView;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Does nothing when the view context is not editable.
    if (!designView.isEditable())
      return;
    UserColumnDialog ucd = new UserColumnDialog(designView);
    ucd.showDialog();
    // Values are written only when the dialog closes with OK.
    if (ucd.isOK())
      UserColumnDialog.setUserColumnValues(designView.getFloorplan(), ucd.getSelectedColumnName(),
          ucd.getValue());
  }
}
