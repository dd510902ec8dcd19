/*
 * Transfer handler the template dialog installs on its tree, turning a drag of a selected template
 * into its plain text. It returns nothing unless the source is a JTree and some selected path ends
 * at a template. The text is read from the first selection path, so if that path is a folder the
 * transfer carries an empty string. Row-based path comparison uses the tree field set during
 * createTransferable.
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

class TemplateTreeDragHandler extends TransferHandler implements Comparator, UIResource {

  private JTree tree;
  
  protected Transferable createTransferable(JComponent c) {

    if (c instanceof JTree ) {
      
      // The tree is kept in a field for compare's row lookups and reset to null after the transfer
      // is built.
      tree = (JTree) c;
      TreePath[] selections = tree.getSelectionPaths();
      if( (selections == null) || (selections.length == 0) )
        return null;
      
      // Stops at the first selected path that ends at a template; one is enough to allow the drag.
      boolean showTemplates = false;
      for( TreePath path : selections ) {
        if( isTemplatePath( path ) ) {
          showTemplates = true;
          break;
        }
      }

      if( !showTemplates )
        return null;
      
      String text = getSelectedTemplateText(tree);
      tree = null;
      return new StringSelection(text);
    }
    else
      return null;
  }

  /**
   * True only when the path's last node holds an RtlTemplate, so folder and root paths are
   * rejected, as is a null path.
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

    // Only the first selected path supplies the text.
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
   * Orders paths by visible row, for example row 1 before row 4. It relies on the tree field being
   * set.
   */
  public int compare(TreePath treePath1, TreePath treePath2) {
    return tree.getRowForPath(treePath1) - tree.getRowForPath(treePath2);
  }

  /**
   * Copy only, so a drop elsewhere never moves or removes tree nodes.
   */
  public int getSourceActions(JComponent c) {
    return COPY;
  }

  /**
   * Raw Comparator bridge that casts both arguments to TreePath, throwing ClassCastException for
   * any other type.
   */
  public int compare(Object A, Object B) {
    return compare((TreePath) A, (TreePath) B);
  }
}
