/*
 * Listener on the group-by Repository check box. It copies the box state into the table's
 * repository grouping, rebuilds the tree, then refreshes the toolbar, in the same way
 * CategoryCheckListener handles the other box.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class RepositoryCheckListener implements ActionListener {

   final InterfacesView interfacesView;

   final ResourceCheckBox checkBox;

   RepositoryCheckListener(InterfacesView interfacesView, ResourceCheckBox checkBox) {
      this.interfacesView = interfacesView;
      this.checkBox = checkBox;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      interfacesView.interfacesTable.setGroupByRepository(checkBox.isSelected());
      interfacesView.interfacesTable.refreshTree();
      interfacesView.updateToolbar();
   }

}
