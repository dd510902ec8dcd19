/*
 * Opens the project picked in a recent list, then clears the selection on the event's source list.
 * Clearing fires this listener again, but the busy flag is still set, so that event returns
 * without opening anything.
 */
package ui.views.welcome;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProjectSelectionListener implements ListSelectionListener {
  final RecentList list;
  final BaseWelcomeView view;

  ProjectSelectionListener(BaseWelcomeView view, RecentList list) {
    this.view = view;
    this.list = list;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    if ((view.busy) || (e.getValueIsAdjusting()))
      return;
    view.busy = true;

    String pname = (String) list.getSelectedValue();
    view.tab.openProjectWithCheck(pname);

    assert (e.getSource() instanceof JList);

    ((JList) e.getSource()).clearSelection();

    view.busy = false;
  }
}
