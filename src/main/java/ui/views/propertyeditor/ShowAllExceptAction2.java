package ui.views.propertyeditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.tree.TreePath;

import ui.utils.TriState;

class ShowAllExceptAction2 extends AbstractAction {
   final PropertyOptionsPanel controller;

   public ShowAllExceptAction2(PropertyOptionsPanel controller) {
      this.controller = controller;
      putValue(Action.NAME, "Show All Except");
   }

   /**
    * Checks every node from the root, then reselects the old selection and unchecks
    * just those paths; with nothing selected, everything stays checked.
    */
   public void actionPerformed(ActionEvent e) {
      // The flag returned here goes back to enableNestedTableHeader at the end.
      boolean adjusting = controller.disableNestedTableHeader();
      TreePath[] selections = controller.tree.getSelectionPaths();
      controller.tree.setTriState(new TreePath(controller.tree.getModel().getRoot()), TriState.True);
      if (selections != null) {
         controller.tree.setSelectionPaths(selections);
         for (TreePath path : selections) {
            controller.tree.setTriState(path, TriState.False);
         }
      }

      controller.enableNestedTableHeader(adjusting);
   }
}
