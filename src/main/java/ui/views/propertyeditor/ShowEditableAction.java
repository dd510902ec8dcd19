/*
 * Scans the table row by row for each hidden property. It uses the same options tree path and
 * header guard as the other visibility actions, and it only ever writes True.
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
 * Options tree action that also shows the hidden properties some row can edit; the counterpart of
 * ShowReadOnlyAction2.
 */
class ShowEditableAction extends AbstractAction {
   final PropertyOptionsPanel controller;

   public ShowEditableAction(PropertyOptionsPanel controller) {
      this.controller = controller;
      this.putValue(Action.NAME, "Show Editable");
   }

   /**
    * Checks a hidden property as soon as one row can edit it. Visible properties are left as they
    * are.
    */
   public void actionPerformed(ActionEvent e) {
      // The flag from disableNestedTableHeader goes back to enableNestedTableHeader once the loop
      // is done.
      boolean adjusting = this.controller.disableNestedTableHeader();
      PropertyTreeModel propertyTreeModel = (PropertyTreeModel)TreeModelWrapperUtils.getActualTreeModel(this.controller.tree.getModel());
      // Property nodes sit under the root and then the "Properties" node, so each path is
      // root/Properties/name.
      TreePath root = new TreePath(new Object[]{propertyTreeModel.getRoot(), "Properties"});
      Iterator iterator = this.controller.table.getColumnOrder().iterator();

      while (iterator.hasNext()) {
         String name = (String)iterator.next();
         if (this.controller.table.isPropertyVisible(name)) {
            continue;
         }

         boolean editable = false;
         // The loop ends at the first editable row. With three rows where row 1 is editable, only
         // rows 0 and 1 are asked. With no rows, nothing is checked.
         for (int i = 0; i < this.controller.table.getRowCount() && !editable; ++i) {
            editable = this.controller.table.isCellEditable(i, name);
         }

         if (editable) {
            this.controller.tree.setTriState(root.pathByAddingChild(name), TriState.True);
         }
      }

      this.controller.enableNestedTableHeader(adjusting);
   }
}
