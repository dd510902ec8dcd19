/*
 * Searchable for a filter tree that turns a search hit into a selection of the row's user object
 * in the tree's m_selection, and maps that selection back to a row.
 */
package ui.utils.swing.tree;

import com.jidesoft.swing.TreeSearchable;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;

class TreeSearchableSelection extends TreeSearchable {
   final FilterTree owner;

   public TreeSearchableSelection( FilterTree filterTree) {
      super( filterTree);
      owner = filterTree;
   }

   protected void setSelectedIndex( int i, boolean incremental) {
      Object lastPathComponent = owner.getPathForRow( i).getLastPathComponent();
      // Rows holding a DefaultMutableTreeNode are unwrapped to their user object; rows whose
      // object is not Selectable are ignored.
      Object userObject = lastPathComponent instanceof DefaultMutableTreeNode ?
            ((DefaultMutableTreeNode) lastPathComponent).getUserObject() : lastPathComponent;
      if( userObject instanceof Selectable) {
         Selectable selectedObject = ( Selectable) userObject;
         // Incremental search adds to the selection with no source; otherwise the selection is
         // replaced, with the tree as source.
         if( incremental) {
            owner.m_selection.addToSelection( selectedObject, null);
         }
         else {
            owner.m_selection.setSelection( selectedObject, owner);
         }
      }
   }

   protected int getSelectedIndex() {
      Selectable object = owner.m_selection.getSelected();
      return owner.getRowForObject( object);
   }
}
