/*
 * Toggle handler for the view's autoscroll toolbar button. It copies the button state into the
 * table's auto-expand setting and, when autoscroll is on, reveals the current selection in the
 * interfaces table.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

import ui.data.Selectable;
import ui.data.SelectionModel;

class AutoScrollAction extends AbstractAction {

   final InterfacesView interfacesView;

   private AutoScrollAction(InterfacesView interfacesView) {
      super();

      this.interfacesView = interfacesView;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // If the toolbar has no button under this key, the action does nothing.
      AbstractButton perform = interfacesView.getToolbar().getButton("autoscroll_to_selection");

      if (perform != null) {
         interfacesView.interfacesTable.setAutoExpand(perform.isSelected());
         if (perform.isSelected()) {
            SelectionModel selection = interfacesView.project.getSelection();
            // With an empty selection there is nothing to reveal.
            if (selection.size2() == 0)
               return;
            Selectable first = selection.getCursor();
            // The cursor item is tried first; if it cannot be revealed, the other selectables are
            // tried in order and the loop stops at the first one revealSelectable reports as
            // shown.
            if (interfacesView.interfacesTable.revealSelectable(first)) {
               return;
            }

            for (Selectable selectable : selection.getSelectables()) {
               if (interfacesView.interfacesTable.revealSelectable(selectable)) {
                  return;
               }
            }
         }
      }

   }
}
