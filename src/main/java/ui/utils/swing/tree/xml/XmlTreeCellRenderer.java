package ui.utils.swing.tree.xml;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

/**
 * Renders the XML element nodes of an {@link XmlTree}; leaf nodes are shown
 * without an icon and text in parentheses is grayed.
 */
class XmlTreeCellRenderer extends TreeCellRendererBase {

  private final XmlTree owner;

  XmlTreeCellRenderer(XmlTree owner) {
    super();

    this.owner = owner;
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                boolean expanded, boolean leaf, int row,
                                                boolean hasFocus) {
    // this points to tree node
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

    // Every value must be a DefaultMutableTreeNode, as XmlElementNode is; anything else fails the
    // cast.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

    // Tests the node's own child list rather than the leaf flag passed in.
    if (node.isLeaf()) {
      setIcon(null);
    }

    return this;
  }

  @Override
  protected void customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
                                      int row, boolean hasFocus) {
    super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);

    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    // gets string that was rendered in tree.
    String text = getText();

    // Runs after super so getText holds the final label, such as "id (42)" from XmlElementNode,
    // whose parenthesized part is grayed.
    SwingUtils.setTextInParensGray(this);
  }
}
