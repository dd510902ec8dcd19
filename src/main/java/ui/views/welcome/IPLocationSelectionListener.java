/*
 * Opens the IP location picked in a recent list. It ignores events that arrive while the view's
 * busy flag is set and adjusting events sent mid-drag.
 */
package ui.views.welcome;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class IPLocationSelectionListener implements ListSelectionListener {
  final RecentList list;
  final BaseWelcomeView view;

  IPLocationSelectionListener(BaseWelcomeView view, RecentList list) {
    this.view = view;
    this.list = list;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    if ((view.busy) || (e.getValueIsAdjusting()))
      return;
    if (list.getSelectedValues().length == 0) {
      return;
    }
    view.busy = true;

    String chkptName = (String) list.getSelectedValue();
    view.tab.openIPLocationWithCheck(chkptName);

    view.busy = false;
  }
}
