/*
 * Dialog that lets the user pick one or more pblocks from a tree of the floorplan's block
 * hierarchy, rooted at the top block. The options are stored first; the tree is created by
 * buildTree from createActionContent, filled by resetTree, and then the pblocks the caller passed
 * in are preselected. The helper classes work through this dialog's package-visible fields:
 * PblockSelectionListener rebuilds selectedPblock and selectedObjects on every selection change,
 * PblockTreeRenderer draws the nodes, and PblockExpandable decides which nodes expandAll opens.
 * After the dialog closes, callers read getSelectedPblock and getSelectedObjects.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.dlg.common.AbstractSelectionDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewContext2;

public class SelectPblockDialog extends AbstractSelectionDialog {

   private static final String TITLE = "Select Pblock";
   private JPanel listPanel;
   private DefaultMutableTreeNode rootNode;
   FilterTree tree;
   /**
    * The most recently accepted pblock. It is cleared on cancel, so after a cancel
    * getSelectedPblock returns null.
    */
   PhyBlock selectedPblock;
   /**
    * Holds the chosen PhyBlocks. PblockSelectionListener clears and refills it on each selection
    * change, and expandSelection and updateButtons read it.
    */
   ArrayList selectedObjects = new ArrayList();
   private DefaultTreeModel treeModel;
   Floorplan selection;
   private boolean multiSelect;
   /**
    * When false, the floorplan's top block cannot be selected or accepted; the listener, the
    * renderer and updateButtons each check this flag.
    */
   boolean allowTopLevel;
   private String borderTitle;
   ViewContext2 projectWindow;

   public SelectPblockDialog(ViewContext2 projectWindow, Dialog parent, Floorplan fp, Collection selectedPblockList, String borderTitle, boolean multiSelect, boolean allowRoot) {
      super(parent, TITLE, fp.getSelection());
      init2(projectWindow, fp, selectedPblockList, borderTitle, multiSelect, allowRoot);
   }

   public SelectPblockDialog(ViewContext2 projectWindow, Component parent, Floorplan fp, Collection selectedPblockList, String borderTitle, boolean multiSelect, boolean allowRoot) {
      super(parent, TITLE, fp.getSelection());
      init2(projectWindow, fp, selectedPblockList, borderTitle, multiSelect, allowRoot);
   }

   /**
    * The fields must be set before super.init, because tree building reads selection and
    * borderTitle. resetTree needs rootNode and tree, which only buildTree creates, so the tree
    * must already exist when super.init returns.
    */
   protected void init2(ViewContext2 projectWindow, Floorplan fp, Collection selectedPblockList, String borderTitle, boolean multiSelect, boolean allowRoot) {
      this.selection = fp;
      this.multiSelect = multiSelect;
      this.allowTopLevel = allowRoot;
      this.borderTitle = borderTitle;
      this.projectWindow = projectWindow;

      super.init();

      resetTree();
      // Null entries are skipped. Each remaining pblock is selected through the tree, which
      // notifies PblockSelectionListener.
      if (selectedPblockList != null) {
         Iterator iter = selectedPblockList.iterator();
         while (iter.hasNext()) {
            PhyBlock pblock = (PhyBlock) iter.next();
            if (pblock != null) {
               selectPblockNode(pblock);
            }
         }
      }

      setSize(new Dimension(300, 400));
   }

   /**
    * Searches the tree breadth-first and adds the path of the first node whose block equals
    * pblock. The root holds the top block, so the root can match too. In single-selection mode,
    * adding a path replaces the previous selection.
    */
   private void selectPblockNode(PhyBlock pblock) {
      Enumeration e = rootNode.breadthFirstEnumeration();
      while (e.hasMoreElements()) {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
         Selectable selectable = (Selectable) node.getUserObject();
         if (selectable.getKind() == ObjectType.PHY_BLOCK) {
            if (pblock.equals(selectable)) {
               TreePath tp = new TreePath(node.getPath());
               tree.addSelectionPath(tp);
               selectedPblock = pblock;
               break;
            }
         }
      }
   }

   @Override
   protected String getInfoText() {
      return "Select pblock from the list.";
   }

   @Override
   protected HResource getInfoResource() {
      return ResourceStrings2.SelectPblockDialog_SELECT_PBLOCK_FROM_LIST;
   }

   @Override
   protected Component createActionContent() {
      buildTree();
      // The panel size is scaled and set on the panel, so the tree area does not depend on how
      // many blocks the tree holds.
      listPanel.setPreferredSize(SwingUtils.scaleSize(250, 350));
      return listPanel;
   }

   private void buildTree() {
      listPanel = new HPanel(new BorderLayout());
      // The root node holds the top block itself, so the top block appears as a selectable row.
      rootNode = new DefaultMutableTreeNode(selection.getTopBlock(), true);
      // With asksAllowsChildren set to true, the model treats a node as a leaf from its
      // allowsChildren flag. addChildren sets that flag from each block's sub-block count.
      treeModel = new DefaultTreeModel(rootNode, true);

      String debugName = "Select Pblock Dialog Tree";
      tree = new FilterTree(treeModel, ResourceStrings2.SelectPblockDialog_SELECT_PBLOCK_DIALOG_TREE);
      tree.setCellRenderer(new PblockTreeRenderer(this));
      tree.getSelectionModel().addTreeSelectionListener(new PblockSelectionListener(this));

      JScrollPane pane = new HScrollPane(tree);
      pane.getViewport().setBackground(tree.getBackground());

      listPanel.add(pane);
      if (borderTitle != null) {
         listPanel.setBorder(new TitledBorder2(borderTitle));
      }
   }

   /**
    * Empties the tree, applies the single or multiple selection mode, clears the selection state,
    * rebuilds the tree from the top block, and expands every node that has sub-blocks.
    */
   private void resetTree() {
      rootNode.removeAllChildren();

      TreeSelectionModel treeModel = tree.getSelectionModel();
      if (multiSelect) {
         treeModel.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
      } else {
         treeModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      }
      selectedPblock = null;
      selectedObjects.clear();

      addChildren(selection.getTopBlock(), rootNode);
      tree.expandAll(new PblockExpandable(this));
   }

   /**
    * Recursively adds a node for each sub-block in sorted order, with allowsChildren true only
    * when that block has sub-blocks of its own. Every level of the recursion refreshes the whole
    * tree from the root and updates the buttons, not just the outermost call.
    */
   public void addChildren(PhyBlock pblock, DefaultMutableTreeNode parentNode) {
      // Add child PhyBlocks
      Iterator pbIter = pblock.sortedBlockIterator();
      PhyBlock subBlock;
      while (pbIter.hasNext()) {

         subBlock = (PhyBlock) pbIter.next();
         // Each block is swapped for the floorplan's cached copy. When there is no cached copy,
         // the block is left out together with its whole subtree.
         subBlock = selection.getCachedBlock(subBlock);
         if (subBlock == null) {
            continue;
         }

         boolean hasChildren = subBlock.countAllBlocks() > 0;

         DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(subBlock, hasChildren);
         parentNode.add(childNode);

         addChildren(subBlock, childNode);
      }
      treeModel.nodeStructureChanged(rootNode);
      updateButtons();
   }

   /**
    * Passes the selected blocks plus every region of each block to the base class's selectObjects.
    * For example, one block with two regions yields a list of three objects.
    */
   final void expandSelection() {
      ArrayList openRegions = new ArrayList(selectedObjects);

      Iterator iter = selectedObjects.iterator();
      while (iter.hasNext()) {
         PhyBlock pblock = (PhyBlock) iter.next();
         Iterator regions = pblock.getRegionIterator();
         while (regions.hasNext()) {
            openRegions.add(regions.next());
         }
      }
      selectObjects(openRegions);
   }

   /**
    * OK is off with nothing selected and on with two or more. With exactly one selection, OK is
    * off only when that block is the top block and allowTopLevel is false.
    */
   final void updateButtons() {
      boolean enabled;
      switch (selectedObjects.size()) {
         case 0:
            enabled = false;
            break;
         case 1:
            enabled = (allowTopLevel || (selectedPblock != selection.getTopBlock()));
            break;

         default:
            enabled = true;
            break;
      }
      m_okButton.setEnabled(enabled);
   }

   /**
    * Only selectedPblock is cleared; selectedObjects keeps whatever was last selected.
    */
   @Override
   public void onCancel() {
      super.onCancel();
      selectedPblock = null;
   }

   @Override
   public void onOK() {
      super.onOK();
   }

   public PhyBlock getSelectedPblock() {
      return selectedPblock;
   }

   /**
    * Returns the dialog's own list rather than a copy, so later selection changes show up in it.
    */
   public Collection getSelectedObjects() {
      return selectedObjects;
   }
}
