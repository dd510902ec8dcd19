/*
 * Swing action behind the expand-all button: it sets the descriptions, command key and icon, and
 * on activation expands the owning tree through the button's expand filter.
 */
package ui.utils.swing.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.AppResource;
import ui.resource.utils.HResourceUtils;

class ExpandAllAction extends AbstractAction {
   final ExpandAllItem item;

   ExpandAllAction( ExpandAllItem i) {
      super();
      item = i;
      putValue( AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription( AppResource.HTree_EXPAND_ALL));
      putValue( AbstractAction.SHORT_DESCRIPTION, "Expand All");
      putValue( AbstractAction.ACTION_COMMAND_KEY, "expand_all");
      putValue( AbstractAction.LARGE_ICON_KEY, HIcon.EXPAND.getIcon());
   }

   public void actionPerformed(ActionEvent evt) {
      // The filter is passed on as stored, so a null filter reaches expandAll unchanged.
      item.owner.expandAll( item.expandFilter);
   }
}
