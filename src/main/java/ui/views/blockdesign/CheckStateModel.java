package ui.views.blockdesign;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.TreeStateStore;

/**
 * Reads and writes the owning tree's stateMap, so the tree and this store always see the same
 * states.
 */
class CheckStateModel implements TreeStateStore
{
   final AddressTreeController host;
   final CheckTree checkTree;

   CheckStateModel(CheckTree checkTree, AddressTreeController controller)
   {
      this.checkTree = checkTree;
      this.host = controller;
   }

   /**
    * Returns the state stored in the TreeStateStore for a given path.
    *
    * @param path - the given path.
    *
    * @return the stored state.
    */
   @Override
   public Object get(TreePath path)
   {
      return checkTree.stateMap.get(path);
   }

   /**
    * Stores the state into the TreeStateStore under a specified path.
    *
    * @param path    the specified path.
    * @param state   the corresponding state.
    *
    * @return the state previously stored under the path, or null.
    */
   @Override
   public Object put(TreePath path, Object state)
   {
      // Null is rejected because get returns null for a path with nothing stored, and the two
      // cases must stay distinct.
      if (state == null) {
         throw new NullPointerException("state is null");
      }
      return checkTree.stateMap.put(path, state);
   }

   /**
    * Clean out all the state in the TreeStateStore.
    */
   public void clear()
   {
      checkTree.stateMap.clear();
   }
}
