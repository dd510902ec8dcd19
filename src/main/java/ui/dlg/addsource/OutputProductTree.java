/*
 * Shows the output products of a design as a Swing tree with a hidden root, built on FilterTree
 * and tied to the owning SimpleOutputProductDialog. The owner is passed to both the cell renderer
 * and the selection model, and convertValueToText reads the owner's generating flag. Design-file
 * nodes show their pretty name, except that the "synthesis" and "simulation" folders under an IP
 * source get labels chosen from the parent design's checkpoint and simulation flags. clearTree
 * empties the tree through the underlying DefaultTreeModel found by getActualTreeModel.
 */
package ui.dlg.addsource;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JToolTip;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.design.Design;
import ui.data.design.DesignFile;
import ui.data.design.SourceFile;
import ui.resource.ResourceStrings2;
import ui.utils.swing.tree.FilterTree;

class OutputProductTree extends FilterTree {

   /**
    * The dialog whose generating flag picks the synthesis folder label, also handed to the
    * renderer and the selection model.
    */
   final SimpleOutputProductDialog owner;

   OutputProductTree(SimpleOutputProductDialog owner) {
      super(new DefaultTreeModel(new DefaultMutableTreeNode("root")), ResourceStrings2.SimpleOutputProductDialog_OUTPUT_PRODUCT_TREE);
      this.owner = owner;
      String name = "Output Product Tree";
      setShowsRootHandles(true);
      setRootVisible(false);
      setCellRenderer(new SourceTreeCellRenderer(this, owner));
      setSelectionModel(new NoSelectionTreeSelectionModel(this, owner));
   }

   @Override
   public Point getToolTipLocation(MouseEvent event) {
      // Returning null makes Swing's ToolTipManager place the tip itself, near the mouse, rather
      // than at a fixed point.
      return null;
   }

   @Override
   public boolean needToolTip(TreePath treePath) {
      // always show tool tips
      return true;
   }

   @Override
   public JToolTip createToolTip() {
      // A plain JToolTip bound to this tree, so the tip is drawn for this component.
      JToolTip toolTip = new JToolTip();
      toolTip.setComponent(this);
      return toolTip;
   }

   @Override
   public String convertValueToText(Object currentValue, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      if (currentValue instanceof DefaultMutableTreeNode) {
         Object currentUserObject = ((DefaultMutableTreeNode) currentValue).getUserObject();
         DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) currentValue).getParent();
         Object parentUserObject = (parentNode != null ? parentNode.getUserObject() : null);
         Design parentFileSet = null;
         SourceFile parentSourceFile = null;
         // The parent design is looked up only when the parent node holds a SourceFile, so
         // parentFileSet stays null for nodes under any other kind of parent.
         if (parentUserObject != null && parentUserObject instanceof SourceFile) {
            parentSourceFile = (SourceFile) parentUserObject;
            parentFileSet = (parentSourceFile.getCompositeFile());
         }

         if (currentUserObject instanceof DesignFile) {
            // Handle rules for pretty names
            // transform the name of the dir if the parent is an IP
            if (parentSourceFile != null && parentSourceFile.getContainerInfo().isIp()) { 
               // Because && binds tighter than ||, external sources alone give the checkpoint
               // label. For example, generating with the checkpoint flag on gives "Synthesized
               // Checkpoint (.dcp)", while not generating with no external sources gives "RTL
               // Sources".
               if (((DesignFile) currentUserObject).getName().equals("synthesis")) {
                  // show the checkpoint while generating with a checkpoint or with externally added sources, else rtl sources
                  return (owner.generating && parentFileSet.isGenerateSynthCheckpoint()) || parentFileSet.hasExternallyAddedSources() ? "Synthesized Checkpoint (.dcp)"
                                                                                                                                      : "RTL Sources";
               } else if (((DesignFile) currentUserObject).getName().equals("simulation")) {
                  // show structural simulation if using the checkpoint and there is no behav model
                  return (parentFileSet.isGenerateSynthCheckpoint() && !parentFileSet.isBehaviorSimLangSupported() ? "Structural Simulation" : "Behavioral Simulation");
               } 
            }
            return ((DesignFile) currentUserObject).getPrettyName();
         }
      }
      // Any value that is not a design-file node falls back to the superclass text.
      return super.convertValueToText(currentValue, isSelected, expanded, leaf, row, hasFocus);

   }

   /**
    * The model seen through getModel may be a JIDE wrapper (for example, for filtering), so this
    * unwraps it to the DefaultTreeModel underneath. It returns null when no model is set.
    */
   public DefaultTreeModel getActualTreeModel() {
      TreeModel twModel = super.getModel();
      return (twModel != null ? ((DefaultTreeModel) TreeModelWrapperUtils.getActualTreeModel(twModel, DefaultTreeModel.class)) : null);
   }

   public void clearTree() {
      // Works on the unwrapped model, because children can only be removed from the real root. A
      // null model here would throw.
      DefaultTreeModel model = getActualTreeModel();
      ((DefaultMutableTreeNode) model.getRoot()).removeAllChildren();
      // Without this notification, views and wrappers listening to the model would keep showing
      // the removed children.
      model.nodeStructureChanged((DefaultMutableTreeNode) model.getRoot());
   }
}
