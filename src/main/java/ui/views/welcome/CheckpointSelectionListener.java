/*
 * Opens the checkpoint picked in a recent list, then clears the selection so the same entry can be
 * picked again. The view's shared busy flag makes the event fired by clearSelection return at
 * once.
 */
package ui.views.welcome;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CheckpointSelectionListener implements ListSelectionListener {
  final RecentList list;
  final BaseWelcomeView view;

  CheckpointSelectionListener(BaseWelcomeView view, RecentList list) {
    this.view = view;
    this.list = list;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    if ((this.view.busy) || (e.getValueIsAdjusting())) {
      return;
    }
    // An empty selection, such as the one left after clearing, opens nothing.
    if (list.getSelectedValues().length == 0) {
      return;
    }
    this.view.busy = true;
    String chkptName = (String) this.list.getSelectedValue();
    view.tab.openCheckpointWithCheck(chkptName);
    list.clearSelection();
    this.view.busy = false;
  }
}
