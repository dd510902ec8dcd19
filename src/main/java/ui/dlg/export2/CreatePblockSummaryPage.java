/*
 * Final wizard page. Each time it is shown, it rebuilds a text summary of the naming choices, the
 * Pblock count and a preview tree of name-to-cell pairs, all from the current state of the
 * dialog's widgets. Its button setup installs FinishAction, which hands control to
 * CreatePblockDialog.finishCreate.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.BaseWizardPage;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.FilterTree;

class CreatePblockSummaryPage extends BaseWizardPage {

   private static final String TITLE = "Create Pblocks Summary";

   public CreatePblockSummaryPage(CreatePblockDialog dialog) {
      super(TITLE);
      this.dialog = dialog;

   }

   final CreatePblockDialog dialog;

   /**
    * Clears the page content first, so returning to this page after changing the prefix, suffix or
    * selection does not stack a second copy of the summary.
    */
   @Override
   protected void onPageShow() {
      clearContent();
      String description = TITLE;
      addTitleLabel(TITLE, ResourceStrings.CreatePblockDialog_CREATE_PBLOCKS_SUMMARY);

      addGap();
      addGap();

      buildSummary();

      addGap();
      addGap();
      addSpace();
      addLabel("To create the Pblocks, click Finish", ResourceStrings.CreatePblockDialog_TO_CREATE_PBLOCKS_CLICK_FINISH);

   }

   /**
    * Builds one sentence from the prefix and suffix choice. For example, prefix "pblock_" with
    * Numeric gives "PBlock names will be created with a prefix of 'pblock_' and a numeric suffix."
    * An empty prefix reads "no prefix".
    */
   private void buildSummary() {
      // summarize the chosen attributes
      String text1 = "PBlock names will be created with ";
      String text2 = "PBlock names will be created with";
      final String prefix = dialog.prefixField.getText();

      String a;

      if (prefix.isEmpty()) {
         a = text1 + "no prefix";
      } else {
         a = text1 + "a prefix of '" + prefix + "'";
      }

      String aa = a + " and ";

      String a1 = "";

      if (dialog.cellNameRadio.isSelected())
         a1 += aa + "a cell name";
      else
         a1 += aa + "a numeric";

      String a2 = a1 + " suffix.";
      addComponentPanel(a2, (HResource) null);

      // The count equals the number of selected cells, since one Pblock is created per cell.
      String b = dialog.selectDialog.getSelectables().size()
            + " Pblock(s) will be created.";

      String b1 = "Pblocks will be created.";

      addComponentPanel(b, ResourceStrings.CreatePblockDialog_PBLOCKS_WILL_BE_CREATED);

      addGap();

      String c = "Preview Pblocks to be created below:";
      addLabel(c, ResourceStrings.CreatePblockDialog_PREVIEW_PBLOCKS_TOBE_CREATED_BELOW);

      JPanel nets = new HPanel(new BorderLayout());
      nets.setBorder(new TitledBorder2(c));
      nets.setLayout(new GridLayout(0, 1, 2, 2));

      String contentName = "Create Pblock Dialog Preview Tree";

      // Creates a new tree on every page show and stores it in the dialog, where buildPreviewTree
      // fills it.
      dialog.previewTree = new FilterTree((TreeModel) null,
            ResourceStrings.CreatePblockDialog_CREATE_PBLOCK_DIALOG_PREVIEW_TREE);
      dialog.previewTree.setVisibleRowCount(10);
      dialog.previewTree.setCellRenderer(new PreviewCellRenderer(this));

      HScrollPane scroller = new HScrollPane(dialog.previewTree);

      nets.add(scroller);
      addContent(scroller);
      buildPreviewTree();

   }

   /**
    * The root holds the top block, and each cell adds a name node with the cell as its single leaf
    * child. Names use the same helpers and the same last-number threading as createPblocks. In
    * numeric mode this gives, for example, pblock_1, pblock_2 and so on, if those names come back
    * from getUniqueName.
    */
   private void buildPreviewTree() {
      DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(
            dialog.floorplan.getTopBlock(), true);
      DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
      Iterator iter = dialog.selectedCells().iterator();
      DefaultMutableTreeNode node;
      String name;
      String prefix = dialog.prefixField.getText();
      int last = 1;
      while (iter.hasNext()) {
         Selectable cell = (Selectable) iter.next();

         if (dialog.cellNameRadio.isSelected()) {
            name = CreatePblockDialog.nameForCell(dialog.floorplan, prefix, cell);
         } else {

            name = dialog.floorplan.getUniqueName(prefix, last);
            last = CreatePblockDialog.parseSuffixNumber(prefix, name) + 1;

         }
         node = new DefaultMutableTreeNode(name, true);
         rootNode.add(node);
         node.add(new DefaultMutableTreeNode(cell, false));

      }

      // The model is set before the loop, so expandPath works on paths in the tree's current
      // model; each name node is expanded to show its cell.
      dialog.previewTree.setModel(treeModel);

      for (int i = 0; i < rootNode.getChildCount(); ++i) {

         DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) rootNode
               .getChildAt(i);

         TreePath childPath = new TreePath(childNode.getPath());

         dialog.previewTree.expandPath(childPath);
      }
   }

   /**
    * Reaching this page makes Finish available, and its action is replaced with one that calls
    * finishCreate.
    */
   @Override
   public void setupWizardButtons() {
      super.setupWizardButtons();
      fireButtonEvent(3299, "FINISH");
      fireButtonEvent(3302, "NEXT");
      fireButtonEvent(3307, "FINISH");
      // if they got here, they know they could finish
      dialog.setFinishAction(new FinishAction(this, "Finish"));

   }

}
