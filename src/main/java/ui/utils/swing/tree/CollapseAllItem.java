/*
 * Button that holds a filter tree and an optional node filter, with a CollapseAllAction installed
 * that reads both fields when clicked.
 */
package ui.utils.swing.tree;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton;

class CollapseAllItem extends ResourceButton {
   final TreeNodeFilter subtreeFilter;
   final FilterTree owner;

   CollapseAllItem( FilterTree filterTree, String text, HResource res, TreeNodeFilter nodeFilter) {
      super( text, res);
      owner = filterTree;

      subtreeFilter = nodeFilter;
      setAction( new CollapseAllAction( this));
   }
}
