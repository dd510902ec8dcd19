package ui.views.flownavigator;

import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.rollover.RolloverProducer;
import org.jdesktop.swingx.rollover.TreeRolloverController;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tree.FilterableTree;

class FlowNavigatorTree extends FilterableTree {
  
  public ComponentUI flowUi;
  
  final FlowNavigatorPanel navigator;

  FlowNavigatorTree(FlowNavigatorPanel navigator, String name, TreeModel model, HResource resource) {
    super(name, model, resource);
    this.navigator = navigator;
  }
  
  @Override
  public String getUIClassID() {
    String val = super.getUIClassID();
    return val;
  }
  
  /* (non-Javadoc)
   * @see javax.swing.JTree#setUI(javax.swing.plaf.TreeUI)
   */
  @Override
  public void setUI(TreeUI ui) {
    // The flow UI is created once and reused. Look-and-feel changes reinstall the same instance
    // and ignore the UI passed in.
    if (flowUi == null) {
      flowUi = HLookAndFeel.isSyntheticaLNF() ? new FlowTreeUI() : new Win7StyleTreeRowPainter();
    }
    super.setUI(flowUi);
  }
  
  /**
   * Returns a TreePath to the tree node found via the supplied path.
   * 
   * @param node - the node returned from initial activeNode traversal.
   * @param names - the array of node names.
   * @return the TreePath found at the location of the supplied path.
   */
  @Override
  public TreePath getTreePathFromNames(DefaultMutableTreeNode node, String[] names)
  {
    // Get the number of entries in the path
    int numEntries = names.length;
    
    // Locate the corresponding treepath in the traversed nodes
    TreeNode[] path = new TreeNode[numEntries];
    TreePath treePath = null;
    boolean pathFound = false;
    
    for (int i = 0; i < numEntries && node != null; ++i) {
      // Names are matched with every "Open " removed. A node and a name that differ only by that
      // prefix count as the same.
      if ((node.toString() == null) ? (names[i] == null) : stripOpenPrefix(node.toString()).equals(stripOpenPrefix(names[i]))) { 
        path[i] = node;
        
        if (i == numEntries-1) {
          pathFound = true;
          break;
        }

        // the search for the next entry will be in this treenode's
        // subtree
        node = findChildNode(node, names[i+1]);
      }
    }
    
    if (pathFound)
    {
      // Found the path corresponding to the entire specified path
      treePath = new TreePath(path);
    }
    
    return treePath;
  }    
  
  private DefaultMutableTreeNode findChildNode(DefaultMutableTreeNode treeNode, String name) {
    String nodeName = stripOpenPrefix(name);
    DefaultMutableTreeNode childNode = null;
    for (Enumeration<?> enumeration = treeNode.children(); enumeration.hasMoreElements();) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration.nextElement();
      if ( stripOpenPrefix(node.toString()).equals(nodeName)) {
        childNode = node;
        break;
      }
    }
    return childNode;
  }

  private String stripOpenPrefix(String str) {
    // Every "Open " in the string is removed, not just a leading one.
    return str.replace("Open ", "");
  }
  
  
  /* (non-Javadoc)
   * @see org.jdesktop.swingx.JXTree#addHighlighter(org.jdesktop.swingx.decorator.Highlighter)
   */
  @Override
  public void addHighlighter(Highlighter highlighter) {
    // The highlighter is removed before it is added, so adding the same one twice leaves only one
    // copy.
    removeHighlighter(highlighter);
    super.addHighlighter(highlighter);
  }
  
  /* (non-Javadoc)
   * @see org.jdesktop.swingx.JXTree#getToolTipText(java.awt.event.MouseEvent)
   */
  @Override
  public String getToolTipText(MouseEvent e) {
    // Returning null turns off tooltips for this tree.
    return null;
  }
  
  /* (non-Javadoc)
   * @see org.jdesktop.swingx.JXTree#createRolloverProducer()
   */
  protected RolloverProducer createRolloverProducer() {
    return new FlowTreeRolloverProducer(this);
  }
  
  /* (non-Javadoc)
   * @see org.jdesktop.swingx.JXTree#createLinkController()
   */
  protected TreeRolloverController createLinkController() {
    return new FlowTreeRolloverController(this);
  }

}
