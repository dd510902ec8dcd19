/*
 * Reads the action's selected state and brings every filter check box to it. Boxes already in that
 * state are skipped, and the rest are clicked so that their own filter actions and item listeners
 * run.
 */
package ui.views.clocknet;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * 'check all' action
 */
class CheckAllAction extends AbstractAction {

  final ClockNetworksPanel clockView;
  final List checkItems;

  CheckAllAction(ClockNetworksPanel view, List items) {
    clockView = view;
    checkItems = items;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    boolean checkAll = Boolean.TRUE.equals(getValue(Action.SELECTED_KEY));
    Iterator it = checkItems.iterator();
    while (it.hasNext()) {
      ResourceCheckBox jcb = (ResourceCheckBox) it.next();
      if (jcb.isSelected() != checkAll) {
        jcb.doClick();
      }
    }
  }

}
