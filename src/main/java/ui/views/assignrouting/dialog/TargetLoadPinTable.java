/*
 * A pin table for TargetLoadPinDialog in which double-clicking a row clicks the dialog's OK
 * button. It supplies no column preference key.
 */
package ui.views.assignrouting.dialog;

import java.awt.event.MouseEvent;

import ui.dlg.netview.InstTermTablePanel;
import ui.views.ViewContext2;

class TargetLoadPinTable extends InstTermTablePanel {
  final TargetLoadPinDialog dialog;

  TargetLoadPinTable(TargetLoadPinDialog dialog,
      ViewContext2 view, boolean showSite, boolean showLoadDelays,
      boolean isRoute, boolean showRouteTask) {
    super(view, showSite, showLoadDelays, isRoute,
        showRouteTask);
    this.dialog = dialog;
  }

  /**
   * Swing button models ignore presses while disabled, so this click does nothing until OK has
   * been enabled.
   */
  public void onDoubleClick(MouseEvent e) {
    this.dialog.getOKButton().doClick();
  }

  /**
   * null is returned where NodeTableView returns a fixed key string.
   */
  protected String getTableColumnPreferenceKey() {
    return null;
  }
}
