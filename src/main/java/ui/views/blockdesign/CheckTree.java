/*
 * Checkbox tree used by the address controller. Its check states live in the package-visible
 * stateMap, which CheckStateModel reads and writes.
 */
package ui.views.blockdesign;

import java.util.HashMap;

import javax.swing.tree.DefaultTreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.TriState;
import ui.utils.swing.tree.CheckboxTree;

class CheckTree extends CheckboxTree
{
   HashMap stateMap = new HashMap();
   final AddressTreeController host;

   CheckTree(AddressTreeController controller, HResource r, DefaultTreeModel model)
   {
      super(r);
      this.host = controller;
      // The renderer takes the controller so it can ask the designer for an icon for each node.
      CheckTreeRenderer ctr = new CheckTreeRenderer(controller, this);
      this.setCellRenderer(ctr);
      this.setDefaultState(TriState.False);
      this.setStateModel(new CheckStateModel(this, controller));
      this.setModel(model);
      expandAll();
      this.setRootVisible(true);
      this.setShowsRootHandles(true);
      // Only one node can be selected at a time, even though any number of nodes can be checked.
      getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
   }
}
