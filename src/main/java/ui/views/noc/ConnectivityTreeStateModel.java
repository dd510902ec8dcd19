/*
 * Keeps check states in the owning ConnectivityTree's stateMap, so the tree and this store share
 * one map; clear empties it for every path.
 */
package ui.views.noc;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.TreeStateStore;

class ConnectivityTreeStateModel implements TreeStateStore {
   final NocOptionsView owner;
   final ConnectivityTree tree;

   ConnectivityTreeStateModel(ConnectivityTree connectivityTree, NocOptionsView optionsView) {
      tree = connectivityTree;
      owner = optionsView;
   }

   @Override
   public Object get(TreePath path) {
      return tree.stateMap.get(path);
   }

   @Override
   public Object put(TreePath path, Object state) {
      // Refusing null keeps a stored state distinct from get's null for an unknown path.
      if (state != null) {
         return tree.stateMap.put(path, state);
      } else {
         throw new NullPointerException("state is null");
      }
   }

   @Override
   public void clear() {
      tree.stateMap.clear();
   }
}
