/*
 * Shows NoC options as a checkbox tree whose per-path check states live in the stateMap field,
 * read and written through a ConnectivityTreeStateModel that holds this tree. Paths start checked
 * (TriState.True), the tree is fully expanded on construction and its root is hidden. Items under
 * selected OptionTreeNode rows can be gathered into one set.
 */
package ui.views.noc;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import ui.actions.ContextMenu;
import ui.frmwork.resource.HResource;
import ui.utils.TriState;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckboxTree;

class ConnectivityTree extends CheckboxTree {
   /**
    * Keyed by TreePath and filled through ConnectivityTreeStateModel, whose put rejects null
    * states.
    */
   Map stateMap = new HashMap();
   final NocOptionsView owner;

   ConnectivityTree(NocOptionsView optionsView, HResource resource, BaseTreeModel model) {
      super(resource);
      owner = optionsView;
      setDefaultState(TriState.True);
      setStateModel(new ConnectivityTreeStateModel(this, optionsView));
      setModel(model);
      expandAll();
      setRootVisible(false);
      setShowsRootHandles(true);
   }

   @Override
   protected JPopupMenu createPopupMenu() {
      return new ContextMenu();
   }

   private Collection collectSelectedObjects() {
      // A set, so an item reached from several selected nodes appears once; it comes back empty
      // when nothing is selected.
      HashSet hashSet = new HashSet();
      TreePath[] selectionPaths = getSelectionPaths();
      if (selectionPaths != null) {
         TreePath[] paths = selectionPaths;
         int size = selectionPaths.length;

         for(int i = 0; i < size; ++i) {
            TreePath path = paths[i];
            Object treePathComponent = path.getLastPathComponent();
            if (treePathComponent instanceof OptionTreeNode) {
               ((OptionTreeNode) treePathComponent).collectItems(hashSet);
            }
         }
      }

      return hashSet;
   }
}
