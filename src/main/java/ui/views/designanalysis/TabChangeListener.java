package ui.views.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Rebuilds the congestion options dialog's General tab from its stored check boxes each time tab 0
 * becomes selected.
 */
class TabChangeListener implements ChangeListener {
  final CongestionOptionsDialog dialog;

  TabChangeListener(CongestionOptionsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    if (dialog.tabbedPane.getSelectedIndex() == 0) {
      dialog.reapplyCheckBoxes();
    }
  }
}
