/*
 * Fixed-shape tree model for the visibility tree: an anonymous root over "Options", "Types" and
 * "Properties", in that order. Options holds two constant leaves. The children of Types and
 * Properties are read on every call from the table's hidden-property list and column order, so
 * nothing is cached. The two fire methods notify listeners about all children of a given node.
 */
package ui.views.propertyeditor;

import com.jidesoft.tree.AbstractTreeModel;

class PropertyTreeModel extends AbstractTreeModel {
   /**
    * A plain Object, so it never equals any of the String node labels.
    */
   private Object root = new Object();
   final PropertyOptionsPanel controller;

   PropertyTreeModel(PropertyOptionsPanel controller) {
      this.controller = controller;
   }

   /**
    * Reports every child of the path's last node. For path [root, "Properties"] with three
    * columns, the indices are {0,1,2}. The path must be non-empty.
    */
   final void fireStructureChanged(Object[] path) {
      Object parent = path[path.length - 1];
      int childCount = this.getChildCount(parent);
      int[] indices = new int[childCount];
      Object[] children = new Object[childCount];

      for(int i = 0; i < childCount; ++i) {
         indices[i] = i;
         children[i] = this.getChild(parent, i);
      }

      this.fireTreeStructureChanged(this, path, indices, children);
   }

   final void fireNodesChanged(Object[] path) {
      Object parent = path[path.length - 1];
      int childCount = this.getChildCount(parent);
      int[] indices = new int[childCount];
      Object[] children = new Object[childCount];

      for(int i = 0; i < childCount; ++i) {
         indices[i] = i;
         children[i] = this.getChild(parent, i);
      }

      this.fireTreeNodesChanged(this, path, indices, children);
   }

   public Object getRoot() {
      return this.root;
   }

   public Object getChild(Object parent, int index) {
      // String groups are checked first and the root last. Any other node, such as a property or
      // type entry, has no children and gets null.
      if (parent.equals("Types")) {
         return this.controller.table.getHiddenProperties().get(index);
      } else if (parent.equals("Properties")) {
         return this.controller.table.getColumnOrder().get(index);
      } else if (parent.equals("Options")) {
         // The index is checked only when assertions are enabled; otherwise any index other than 0
         // yields "Autoscroll to Selected".
         assert index == 0 || index == 1;

         return index == 0 ? "Group Header" : "Autoscroll to Selected";
      } else if (parent.equals(this.root)) {
         assert index == 0 || index == 1 || index == 2;

         // Without assertions, any index other than 0 or 1 yields "Properties".
         return index == 0 ? "Options" : (index == 1 ? "Types" : "Properties");
      } else {
         return null;
      }
   }

   public int getChildCount(Object parent) {
      if (parent.equals("Types")) {
         return this.controller.table.getHiddenProperties().size();
      } else if (parent.equals("Properties")) {
         return this.controller.table.getColumnOrder().size();
      } else if (parent.equals("Options")) {
         return 2;
      } else if (parent.equals(this.root)) {
         return 3;
      } else {
         return 0;
      }
   }

   public boolean isLeaf(Object node) {
      // A leaf means zero children, so an empty Types or Properties group is also drawn as a leaf.
      return this.getChildCount(node) == 0;
   }

   /**
    * Returns -1 for a child that is not under the given parent.
    */
   public int getIndexOfChild(Object parent, Object child) {
      if (parent.equals("Types")) {
         return this.controller.table.getHiddenProperties().indexOf(child);
      } else if (parent.equals("Properties")) {
         return this.controller.table.getColumnOrder().indexOf(child);
      } else if (parent.equals("Options")) {
         return "Group Header".equals(child) ? 0 : ("Autoscroll to Selected".equals(child) ? 1 : -1);
      } else if (parent.equals(this.root)) {
         if ("Options".equals(child)) {
            return 0;
         } else if ("Types".equals(child)) {
            return 1;
         } else {
            return "Properties".equals(child) ? 2 : -1;
         }
      } else {
         return -1;
      }
   }
}
