/*
 * Menu action bound to one selectable and its catalog bus definition; performing it opens the
 * interface editor through InterfacesView.openInterfaceEditor.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.Selectable;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.RepoBusDef;

class EditBusDefinitionAction extends AbstractAction {

   final Selectable selectable;

   final RepoBusDef definition;
   
   final InterfaceTreeTablePanel treePanel;

   EditBusDefinitionAction(InterfaceTreeTablePanel treePanel, String string, Selectable selectObject,
         RepoBusDef definition) {
      super(string);

      this.treePanel = treePanel;
      this.selectable = selectObject;
      this.definition = definition;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // The selectable must be a BusDefinition or the cast throws ClassCastException; unlike
      // EditInterfaceAction, no backbone or editing check is made here.
      InterfacesView.openInterfaceEditor(treePanel.view,(BusDefinition) selectable, definition);
   }

}
