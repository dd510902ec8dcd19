/*
 * Tree-backed combo box for picking a flow, built over the model of flow group nodes that
 * RunStrategyPanel supplies.
 */
package ui.dlg.options;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.StrTreeComboBox;
import ui.utils.swing.tree.HTreeUtils;

class FlowComboBox extends StrTreeComboBox {
   final RunStrategyPanel panel;

   FlowComboBox(RunStrategyPanel panel, TreeModel model, HResource resource) {
      super(model, resource);
      this.panel = panel;
   }

   @Override
   protected void setupTree(JTree tree) {
      super.setupTree(tree);
      tree.setShowsRootHandles(false);
      tree.setRootVisible(false);
      HTreeUtils.expandAll(tree, new ExpandAllNodes(this));
   }

   public TreeCellRenderer getCellRenderer() {
      return new NoIconTreeRenderer(this);
   }
}
