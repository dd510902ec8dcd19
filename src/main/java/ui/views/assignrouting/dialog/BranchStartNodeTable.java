package ui.views.assignrouting.dialog;

import java.awt.event.MouseEvent;

import ui.views.neighborroute.NodeTable;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext;

class BranchStartNodeTable extends NodeTable {
  final BranchStartDialog dialog;

  BranchStartNodeTable(BranchStartDialog paramBranchStartDialog,
      ViewContext paramViewContext, boolean paramBoolean, HResource paramHResource) {
    super(paramViewContext, paramBoolean, paramHResource);
    this.dialog = paramBranchStartDialog;
  }

  /**
   * A double-click acts as pressing OK, so the clicked node becomes the branch start.
   */
  public void onDoubleClick(MouseEvent paramMouseEvent) {
    this.dialog.getOKButton().doClick();
  }
}
