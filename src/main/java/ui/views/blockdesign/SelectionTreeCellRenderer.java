/*
 * Renders layers tree rows. The base renderer prepares the label first, then the icon is replaced
 * with a check icon for the row's tri-state. NetNode and InterfaceNode rows get that check icon
 * combined with a net or interface-connection icon, and all other rows show the check icon alone.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

import ui.icon.HIcon;
import ui.utils.TriState;
import ui.utils.swing.options.CheckTree;
import ui.utils.swing.options.IconUtils;

public class SelectionTreeCellRenderer extends ui.utils.swing.options.BaseTreeCellRenderer {

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

    // The tree must be a CheckTree, and the state is looked up by row rather than from the node
    // value.
    assert (tree instanceof CheckTree);
    CheckTree checkTree = (CheckTree)tree;
    TriState state = checkTree.getStateAtRow(row);
    
    Icon icon;
    // Partial and True get their own icons; False and any other state get the unchecked icon.
    if (state == TriState.Partial)
      icon = partialIcon;
    else if (state == TriState.True)
      icon = checkedIcon;
    else
      icon = uncheckedIcon;
    
    if (value instanceof NetNode)
      setIcon(IconUtils.combine(icon, HIcon.RSB_NET.getSmallIcon()));
    else if (value instanceof InterfaceNode)
      setIcon(IconUtils.combine(icon, HIcon.RSB_INTERFACE_CONN.getSmallIcon()));
    else
      setIcon(icon);

    return this;
  }

}
