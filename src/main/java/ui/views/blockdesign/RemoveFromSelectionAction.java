/*
 * Layers panel action that removes a collection of items from the design window's selection,
 * passing the panel's check tree along with them. Its name and descriptions are fixed at
 * construction.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.utils.HResourceUtils;
import ui.utils.swing.options.CheckTree;

class RemoveFromSelectionAction extends AbstractAction {

  /**
   * The collection is kept by reference, not copied, so later changes to it are seen when the
   * action runs.
   */
  RemoveFromSelectionAction(LayersPanel view, CheckTree checkTree, Collection itemsToRemove) {
    this.view = view;
    this.selection = checkTree;
    this.items = itemsToRemove;
    putValue(Action.NAME, "Remove from selection");
    putValue(Action.SHORT_DESCRIPTION, "Remove");
    putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ui.resource.ResourceStrings2.SystemBuilderLayersView_REMOVE_FROM_SELECTION));
    // An empty collection disables the action, so it can't be triggered with nothing to remove.
    setEnabled(!itemsToRemove.isEmpty());
  }

  public void actionPerformed(ActionEvent ae) {
    // The items are read through a new iterator when the action runs, so the collection's current
    // contents are removed.
    view.blockDesignTab.getDesignWindow().getSelection().removeAllFromIterator(items.iterator(), selection);
  }

  private CheckTree selection;
  private Collection items;
  final LayersPanel view;
}
