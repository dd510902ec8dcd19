package ui.views.assignrouting.dialog;

import java.awt.event.MouseEvent;

import ui.dlg.netview.InstTermTablePanel;
import ui.views.ViewContext2;

class TargetLoadPinTable extends InstTermTablePanel {
  final TargetLoadPinDialog dialog;

  TargetLoadPinTable(TargetLoadPinDialog paramTargetLoadPinDialog,
      ViewContext2 paramViewContext2, boolean paramBoolean1, boolean paramBoolean2,
      boolean paramBoolean3, boolean paramBoolean4) {
    super(paramViewContext2, paramBoolean1, paramBoolean2, paramBoolean3,
        paramBoolean4);
    this.dialog = paramTargetLoadPinDialog;
  }

  /**
   * A double-click acts as pressing OK, so the clicked pin is taken.
   */
  public void onDoubleClick(MouseEvent paramMouseEvent) {
    this.dialog.getOKButton().doClick();
  }

  /**
   * Returns null, so this table supplies no column preference key.
   */
  protected String getTableColumnPreferenceKey() {
    return null;
  }
}
