/*
 * Toolbar action that opens the interface editor for the first bus definition selected in the
 * interfaces table. Both isEnabled and actionPerformed look up the selected definition's VLNV key
 * in the project's IP manager. They require the catalog entry to exist, not be repository
 * backbone, and support editing. actionPerformed shows a message when no entry is found, and
 * returns silently when the entry is backbone or not editable.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Action;

import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.RepoBusDef;
import ui.resource.PaResourceKeys;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

public class EditInterfaceAction extends ActionBase {

   final InterfacesView interfacesView;

   public EditInterfaceAction(InterfacesView interfacesView, ViewContext2 viewContext) {
      super("Edit Interface", viewContext, PaResourceKeys.InterfacesView_EDIT_INTERFACE);
      this.interfacesView = interfacesView;
      // The action command is the same text that InterfacesView.updateToolbar passes when it
      // enables or disables this button.
      this.putValue(Action.ACTION_COMMAND_KEY, "Edit Interface");
   }

   @Override
   public void actionPerformed(ActionEvent e) {

      ArrayList list = getSelectedOfKind(ObjectType.IP_BUS_DEFINITION);
      // With no bus definition selected the action does nothing.
      if (list.size() == 0)
         return;
      RepoBusDef definition = interfacesView.project.getProject().getIpMgr()
            .findBusDef(((BusDefinition) list.get(0)).getVLNV().getKey());
      if (definition == null) {
         MessageDialogs.showMessage(interfacesView, "Bus Definition not found for selected item", "Bus Definition not found",
               0);
         return;
      }
      // Backbone or non-editable definitions are skipped here without any message.
      if (!definition.isRepositoryBackbone() && definition.supportsEditing())
         InterfacesView.openInterfaceEditor(getView(), (BusDefinition) list.get(0), definition);
   }

   @Override
   protected SelectionModel getSelection() {
      ViewContext2 project = getView();
      assert (project != null);

      // The selection always comes from the interfaces table; the assert only checks for a view
      // context when assertions are enabled.
      return interfacesView.interfacesTable.getSelection();
   }

   @Override
   public boolean isEnabled() {
      // Evaluated on each call, so the result follows the table's current selection.
      if (interfacesView.interfacesTable.getSelection().containsType(ObjectType.IP_BUS_DEFINITION)) {
         BusDefinition busDefinition = ((BusDefinition) interfacesView.interfacesTable.getSelection()
               .getFirstOfType(ObjectType.IP_BUS_DEFINITION));
         RepoBusDef definition = interfacesView.project.getProject().getIpMgr()
               .findBusDef(busDefinition.getVLNV().getKey());
         if (definition != null && definition.isRepositoryBackbone() == false && definition.supportsEditing())
            return true;
      }
      return false;
   }

}
