/*
 * Swing action that adds a fixed collection of items, together with the check tree they come from,
 * to the selection of the parent view, reached through the filtered tree's owner chain.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.options.CheckTree;

class AddToSelectionAction
    extends AbstractAction {

    AddToSelectionAction(FilteredDeviceTree filteredTree, CheckTree tree, Collection cbs) {
      super();
      owner = filteredTree;
      selectable = tree;
      items  = cbs;
      putValue(Action.NAME, "Add to selection");
      putValue(Action.SHORT_DESCRIPTION, "Add to selection");
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(
          ResourceStrings.DeviceOptionsView_ADD_TO_SELECTION));
      // The enabled state is set once here, from whether the collection was empty at construction.
      setEnabled(!items.isEmpty());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      owner.owner.design.parentView.getSelection().addAll(items, selectable);
    }

    private final CheckTree selectable;
    private final Collection items;
  final FilteredDeviceTree owner;
  }
