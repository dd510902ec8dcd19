package ui.views.clocknet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;

import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Keeps the selected state of the 'check all' action in line with the filter check boxes.
 */
class BusSkewResultsView implements ItemListener {

  final ClockNetworksPanel clockView;
  final List checkItems;
  final Action checkAllAction;

  BusSkewResultsView(ClockNetworksPanel view, List items, Action checkAllAction) {
    clockView = view;
    checkItems = items;
    this.checkAllAction = checkAllAction; // hold a ref for action key updates
  }


  @Override
  public void itemStateChanged(ItemEvent ie) {
    // 'Check all' is selected only when every filter box is selected. The first unchecked box
    // clears it.
    Iterator it = checkItems.iterator();
    while (it.hasNext()) {
      ResourceCheckBox jcb = (ResourceCheckBox) it.next();
      if (!jcb.isSelected()) {
        checkAllAction.putValue(Action.SELECTED_KEY, Boolean.FALSE);
        return;
      }
    }
    // An empty list would pass the loop and mark 'check all' as selected.
    assert (!checkItems.isEmpty());
    checkAllAction.putValue(Action.SELECTED_KEY, Boolean.TRUE);
  }
}
