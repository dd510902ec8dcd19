/*
 * Computes row bounds for the name tree by taking the standard tree size and replacing its height
 * with the row height stored on the matching wave name node. Rows with no matching node get zero
 * height, and the default height is kept while the node map is null.
 */
package ui.views.waveform.namevalue;

import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.views.waveform.executive.protobuf.WVNameValue;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;

class NameNodeDimensions extends BasicTreeUI.NodeDimensionsHandler {
	
  final NameTreeUI owner;
  
  NameNodeDimensions(NameTreeUI nTUI) {
    // NodeDimensionsHandler is a non-static inner class of BasicTreeUI, so nTUI.super() binds this
    // handler to the given UI instance.
    nTUI.super();
    owner = nTUI;
  }
  
  @Override
  public Rectangle getNodeDimensions(Object value, int row, int depth, 
      boolean expanded, Rectangle size) {

    Rectangle bounds = super.getNodeDimensions
        (value, row, depth, expanded, size);

    if (owner.nameTree.m_nameNodeHM == null || bounds == null)
      return bounds;
    WVNameValue$WVNameNode wvNamNode = 
        owner.nameTree.lookupNameNode((DefaultMutableTreeNode)value);
    if (wvNamNode == null) {
      bounds.height = 0;
      return bounds;
    }
    
    bounds.height = wvNamNode.getNode().getRowHeight();
    return bounds;
  }
}
