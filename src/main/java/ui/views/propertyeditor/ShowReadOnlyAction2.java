/*
 * Action that checks, in the options tree, each hidden property whose column has no editable cell
 * in any row. Visible properties and hidden editable ones are left as they are.
 */
package ui.views.propertyeditor;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.tree.TreePath;

import ui.utils.TriState;

class ShowReadOnlyAction2 extends AbstractAction {
   final PropertyOptionsPanel controller;

   public ShowReadOnlyAction2(PropertyOptionsPanel controller) {
      this.controller = controller;
      this.putValue(Action.NAME, "Show Read Only");
   }

   public void actionPerformed(ActionEvent e) {
      boolean adjusting = this.controller.disableNestedTableHeader();
      PropertyTreeModel propertyTreeModel = (PropertyTreeModel)TreeModelWrapperUtils.getActualTreeModel(this.controller.tree.getModel());
      TreePath root = new TreePath(new Object[]{propertyTreeModel.getRoot(), "Properties"});
      Iterator iterator = this.controller.table.getColumnOrder().iterator();

      // The inner do-while skips visible properties. When the iterator runs out, the header is
      // restored and the method returns, which is its only exit.
      while(true) {
         String name;
         boolean noEditableRows;
         do {
            if (!iterator.hasNext()) {
               this.controller.enableNestedTableHeader(adjusting);
               return;
            }

            name = (String)iterator.next();
         } while(this.controller.table.isPropertyVisible(name));

         noEditableRows = true;

         // Stops at the first editable row. With zero rows, every hidden property counts as
         // read-only and gets checked.
         for(int i = 0; i < this.controller.table.getRowCount() && noEditableRows; ++i) {
            noEditableRows = !this.controller.table.isCellEditable(i, name);
         }

         if (noEditableRows) {
            TreePath path = root.pathByAddingChild(name);
            this.controller.tree.setTriState(path, TriState.True);
         }
      }
   }
}
