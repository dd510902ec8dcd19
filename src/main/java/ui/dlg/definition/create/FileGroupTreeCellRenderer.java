/*
 * Draws each file group tree node as the base renderer's label, with the node's own name as its
 * text.
 */
package ui.dlg.definition.create;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;

import ui.utils.swing.tree.TreeCellRendererBase;

class FileGroupTreeCellRenderer extends TreeCellRendererBase
{
  final AddFileGroupDialog owner;

  FileGroupTreeCellRenderer(final AddFileGroupDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean selected, final boolean expanded, final boolean leaf, final int row,
    final boolean hasFocus)
  {
    final JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

    // The cast assumes every node in this tree is a FileGroupNode; any other node type would throw
    // ClassCastException.
    final FileGroupNode fileGroupNode = (FileGroupNode) value;
    label.setText(fileGroupNode.getName());
    // Leaf nodes, which are the group types, get no icon; folder nodes keep the icon the base
    // renderer chose.
    if (fileGroupNode.isLeaf())
    {
      setIcon(null);
    }
    return label;
  }
}
