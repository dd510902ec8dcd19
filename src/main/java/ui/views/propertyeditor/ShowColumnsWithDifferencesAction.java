/*
 * Action that resets to default every property whose current visibility differs from its default.
 * It does this by setting that property's check state in the options tree.
 */
package ui.views.propertyeditor;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.tree.TreePath;

import ui.utils.TriState;

class ShowColumnsWithDifferencesAction extends AbstractAction {
   final PropertyOptionsPanel controller;

   public ShowColumnsWithDifferencesAction(PropertyOptionsPanel controller) {
      this.controller = controller;
      putValue(Action.NAME, "Show Columns with Differences");
   }

   public void actionPerformed(ActionEvent e) {
      // Unwraps any tree-model wrappers, so the path starts at the real model's root object.
      PropertyTreeModel propertyTreeModel = (PropertyTreeModel)TreeModelWrapperUtils.getActualTreeModel(this.controller.tree.getModel());
      TreePath root = new TreePath(new Object[]{propertyTreeModel.getRoot(), "Properties"});
      Iterator iterator = this.controller.table.getColumnOrder().iterator();

      while(iterator.hasNext()) {
         String name = (String)iterator.next();
         boolean defaultVisibility = this.controller.table.isDefaultVisible(name);
         // A column visible by default but now hidden is set True; one hidden by default but now
         // shown is set False. Columns already at their default are left untouched.
         if (this.controller.table.isPropertyVisible(name) != defaultVisibility) {
            TreePath path = root.pathByAddingChild(name);
            this.controller.tree.setTriState(path, defaultVisibility ? TriState.True : TriState.False);
         }
      }

   }
}
