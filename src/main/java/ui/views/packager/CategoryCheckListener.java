/*
 * Listener on the group-by Category check box. It copies the box state into the table's category
 * grouping, rebuilds the tree, then refreshes the toolbar so that collapse and expand match
 * whether the list is now flat.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class CategoryCheckListener implements ActionListener {

   final InterfacesView interfacesView;
   
   final ResourceCheckBox checkBox;

   CategoryCheckListener(InterfacesView interfacesView, ResourceCheckBox checkBox) {
      this.interfacesView = interfacesView;
      this.checkBox = checkBox;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      interfacesView.interfacesTable.setGroupByCategory(checkBox.isSelected());
      interfacesView.interfacesTable.refreshTree();
      interfacesView.updateToolbar();
   }

}
