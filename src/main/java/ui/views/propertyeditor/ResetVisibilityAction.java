/*
 * Walks the table's column order and writes True or False into each property's node of the options
 * tree. Properties the user had changed are overwritten too.
 */
package ui.views.propertyeditor;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.tree.TreePath;

import ui.utils.TriState;

/**
 * Options tree action that gives every property its default visibility back: shown when the
 * accessor marks it visible, hidden otherwise.
 */
class ResetVisibilityAction extends AbstractAction {
   final PropertyOptionsPanel controller;

   public ResetVisibilityAction(PropertyOptionsPanel controller) {
      this.controller = controller;
      this.putValue(Action.NAME, "Reset Visibility");
   }

   public void actionPerformed(ActionEvent e) {
      // The loop runs between disableNestedTableHeader and enableNestedTableHeader, and the flag
      // returned by the first is handed back to the second.
      boolean adjusting = this.controller.disableNestedTableHeader();
      // JIDE's TreeModelWrapperUtils unwraps the tree's model to reach the PropertyTreeModel
      // beneath any wrappers; any other model fails the cast.
      PropertyTreeModel propertyTreeModel = (PropertyTreeModel)TreeModelWrapperUtils.getActualTreeModel(this.controller.tree.getModel());
      TreePath root = new TreePath(new Object[]{propertyTreeModel.getRoot(), "Properties"});
      Iterator iterator = this.controller.table.getColumnOrder().iterator();

      while (iterator.hasNext()) {
         String name = (String)iterator.next();
         boolean defaultVisibility = this.controller.table.isDefaultVisible(name);
         this.controller.tree.setTriState(root.pathByAddingChild(name), defaultVisibility ? TriState.True : TriState.False);
      }

      this.controller.enableNestedTableHeader(adjusting);
   }
}
