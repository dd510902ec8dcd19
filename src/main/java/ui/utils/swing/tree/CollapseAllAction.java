/*
 * Swing action behind the collapse-all button: it sets the button's descriptions, command key and
 * icon, and on activation collapses the owning tree, either entirely or, when the button carries a
 * subtree filter, subtree by subtree under each root path.
 */
package ui.utils.swing.tree;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.tree.TreePath;

import ui.icon.HIcon;
import ui.resource.AppResource;
import ui.resource.utils.HResourceUtils;

class CollapseAllAction extends AbstractAction {
   final CollapseAllItem item;

   CollapseAllAction( CollapseAllItem i) {
      super();
      item = i;
      putValue( AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription( AppResource.HTree_COLLAPSE_ALL));
      putValue( AbstractAction.SHORT_DESCRIPTION, "Collapse All");
      putValue( AbstractAction.ACTION_COMMAND_KEY, "collapse_all");
      putValue( AbstractAction.LARGE_ICON_KEY, HIcon.COLLAPSE.getIcon());
      item.setRequiresTcl( false);
   }

   public void actionPerformed(ActionEvent evt) {
      // With a filter, only matching subtrees below every root are collapsed; without one the
      // whole tree collapses at once.
      if (item.subtreeFilter != null) {
         for (TreePath path : (Collection<TreePath>) item.owner.getRootPaths()) {
            item.owner.collapseAllSubTreePaths( path, item.subtreeFilter);
         }
      }
      else {
         item.owner.collapseAll();
      }
   }
}
