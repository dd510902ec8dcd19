/*
 * Builds a plain-text transfer from a tree's selected template for copy gestures. A transfer is
 * made only when the source is a JTree and at least one selected path ends at a template node. The
 * text comes from the tree's first selection path, so a folder listed first yields an empty string
 * even if a template is also selected. Path ordering by row uses the tree field, which this
 * handler sets inside createTransferable.
 */
package ui.dlg.templates;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.plaf.UIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.rtl.RtlTemplate;

class TemplateTransferHandler extends TransferHandler implements Comparator, UIResource
{

  private JTree tree;

  protected Transferable createTransferable(JComponent c)
  {
    if (c instanceof JTree )
    {
      // The tree is kept in a field so compare can look up rows. It is cleared again once a
      // transfer is built.
      tree = (JTree) c;
      TreePath[] selections = tree.getSelectionPaths();
      if( (selections == null) || (selections.length == 0) )
        return null;

      // Scans every selected path and stops at the first one that ends at a template.
      boolean showTemplates = false;
      for( TreePath path : selections )
      {
        if( isTemplatePath( path ) )
        {
          showTemplates = true;
          break;
        }
      }

      if( showTemplates == false )
        return null;
      
      String text = getSelectedTemplateText(tree);
      tree = null;
      return new StringSelection(text);
    }
    else
      return null;
  }

  /**
   * True only when the path ends at a node whose user object is an RtlTemplate. Folders, the root
   * label and a null path all give false.
   */
  private boolean isTemplatePath(TreePath path) {
    if( path == null )
      return false;
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
    Object userObject = node.getUserObject();
    return userObject instanceof RtlTemplate;
  }
  
  /**
   * Retrieves template text of the currently selected tree node.
   * 
   * @return the template text for the selected node or an empty string
   */
  private String getSelectedTemplateText(JTree t) {

    // Uses only the first selected path, whatever the scan above found.
    TreePath path = t.getSelectionModel().getSelectionPath();
    if( !isTemplatePath( path ) )
      return "";
    
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
    if (node.getUserObject() instanceof RtlTemplate) {
      RtlTemplate t1 = (RtlTemplate) node.getUserObject();
      return t1.getText();
    }
    
    return "";
  }

  /**
   * Orders paths by visible row: a path on row 2 sorts before one on row 5. It needs the tree
   * field to be set.
   */
  public int compare(TreePath treePath1, TreePath treePath2) {
    return tree.getRowForPath(treePath1) - tree.getRowForPath(treePath2);
  }

  /**
   * Only copy is offered, so dragging never removes a node from the tree.
   */
  public int getSourceActions(JComponent c) {
    return TransferHandler.COPY;
  }

  /**
   * Raw Comparator entry point. It casts both arguments to TreePath, so any other type throws
   * ClassCastException.
   */
  public int compare(Object A, Object B) {
    return compare((TreePath) A, (TreePath) B);
  }
}
