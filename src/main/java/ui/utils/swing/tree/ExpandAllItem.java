/*
 * Button holding a filter tree and an expand filter, with an ExpandAllAction installed that reads
 * both fields when clicked.
 */
package ui.utils.swing.tree;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton;

class ExpandAllItem extends ResourceButton {
   final ExpandFilter expandFilter;
   final FilterTree owner;

   ExpandAllItem( FilterTree filterTree, String text, HResource res, ExpandFilter filter) {
      super( text, res);
      owner = filterTree;

      expandFilter = filter;
      setAction( new ExpandAllAction( this));
   }
}
