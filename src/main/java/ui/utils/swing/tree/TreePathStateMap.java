/*
 * HashMap-backed store of per-path state objects, keyed by TreePath.
 */
package ui.utils.swing.tree;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.TreePath;

class TreePathStateMap implements TreeStateStore {
   private Map states = new HashMap();

   public Object get(TreePath path) {
      return states.get(path);
   }

   public Object put(TreePath path, Object state) {
      // Nulls are refused, so a null from get always means no state is stored for that path.
      if (state == null) {
         throw new NullPointerException("state is null");
      }
      return states.put(path, state);
   }

   public void clear() {
      states.clear();
   }
}
