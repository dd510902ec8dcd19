/*
 * Keeps the owner dialog's set of selected commands and its three-state "all" box in step with the
 * checked items of a check-box list, then refreshes the dialog's view when it has entries. Each
 * change rebuilds the set from scratch out of the currently checked values, so it never holds
 * stale names.
 */
package ui.dlg.templates;

import com.jidesoft.swing.CheckBoxList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CheckListSelectionListener implements ListSelectionListener {

  final CheckBoxList list;
  final WebTalkDialog owner;

  CheckListSelectionListener(WebTalkDialog owner, CheckBoxList list) {
    this.owner = owner;
    this.list = list;
  }

  public void valueChanged(ListSelectionEvent ev) {
    // Skips events fired mid-adjustment and any change made while the owner's updatingSelection
    // flag is set.
    if (ev.getValueIsAdjusting() || owner.updatingSelection)
      return;

    owner.selectedCommands.clear();
    Object[] items = list.getCheckBoxListSelectedValues();

    for (Object s : items)
      owner.selectedCommands.add(s.toString());

    if (owner.commandAllBox != null) {
      // The "all" box gets state 1 when every model item is checked, 2 when some are, and 0 when
      // none are. For example, 3 of 5 checked gives 2.
      if (list.getCheckBoxListSelectedValues().length == owner.commandModel.size()) {
        owner.commandAllBox.setState(1);
      } else {
        if (list.getCheckBoxListSelectedValues().length > 0)
          owner.commandAllBox.setState(2);
        else
          owner.commandAllBox.setState(0);
      }
    }

    if (owner.entriesByKey.size() > 0)
      owner.refreshView( false);
  }
}
