/*
 * Unlike ResetVisibilityAction, it never writes False, so properties the user has shown stay
 * shown.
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
 * Options tree action that shows the properties the accessor marks as visible by default; the
 * others keep their state.
 */
class ShowVisibleAction extends AbstractAction {
   final PropertyOptionsPanel controller;

   public ShowVisibleAction(PropertyOptionsPanel controller) {
      this.controller = controller;
      this.putValue(Action.NAME, "Show Visible");
   }

   public void actionPerformed(ActionEvent e) {
      // Tree changes are made between disableNestedTableHeader and enableNestedTableHeader, and
      // the first call's return value is passed to the second.
      boolean adjusting = this.controller.disableNestedTableHeader();
      PropertyTreeModel propertyTreeModel = (PropertyTreeModel)TreeModelWrapperUtils.getActualTreeModel(this.controller.tree.getModel());
      TreePath root = new TreePath(new Object[]{propertyTreeModel.getRoot(), "Properties"});
      Iterator iterator = this.controller.table.getColumnOrder().iterator();

      while (iterator.hasNext()) {
         String name = (String)iterator.next();
         // Example: a default-visible property A that is hidden gets True. A default-visible B
         // that is already shown, and a non-default C, are both left alone.
         if (this.controller.table.isDefaultVisible(name) && !this.controller.table.isPropertyVisible(name)) {
            this.controller.tree.setTriState(root.pathByAddingChild(name), TriState.True);
         }
      }

      this.controller.enableNestedTableHeader(adjusting);
   }
}
