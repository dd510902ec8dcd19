/*
 * A node table for BranchStartDialog in which double-clicking a row clicks the dialog's OK button,
 * so a double-click confirms the row just as OK does.
 */
package ui.views.assignrouting.dialog;

import java.awt.event.MouseEvent;

import ui.views.neighborroute.NodeTable;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext;

class BranchStartNodeTable extends NodeTable {
  final BranchStartDialog dialog;

  BranchStartNodeTable(BranchStartDialog dialog,
      ViewContext view, boolean readOnly, HResource resource) {
    super(view, readOnly, resource);
    this.dialog = dialog;
  }

  public void onDoubleClick(MouseEvent e) {
    this.dialog.getOKButton().doClick();
  }
}
