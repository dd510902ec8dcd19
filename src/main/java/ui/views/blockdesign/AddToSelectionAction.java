/*
 * A Swing action that adds a fixed collection of items to the selection of the tab's design
 * window, passing the check tree along with the items. It is disabled when built with an empty
 * collection, so an entry with nothing to add cannot be triggered.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.utils.HResourceUtils;
import ui.utils.swing.options.CheckTree;

class AddToSelectionAction extends AbstractAction {

  AddToSelectionAction(LayersPanel view, CheckTree checkTree, Collection itemsToAdd) {
    this.view = view;
    this.selection = checkTree;
    this.items = itemsToAdd;
    putValue(Action.NAME, "Add to selection");
    putValue(Action.SHORT_DESCRIPTION, "Add");
    putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ui.resource.ResourceStrings2.SystemBuilderLayersView_ADD_TO_SELECTION));
    setEnabled(!itemsToAdd.isEmpty());
  }

  public void actionPerformed(ActionEvent ae) {
    // A new iterator is taken on each invocation, so the action can run repeatedly over the same
    // items.
    view.blockDesignTab.getDesignWindow().getSelection().addAllFromIterator(items.iterator(), selection);
  }

  private CheckTree selection;
  private Collection items;
  final LayersPanel view;
}
