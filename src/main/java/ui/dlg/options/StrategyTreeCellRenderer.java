/*
 * Draws each node of the strategy tree with the default label look but its own icon choice: the
 * user icon for user-defined strategies, the factory icon for the rest.
 */
package ui.dlg.options;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.data.experiment.ExperimentStrategy;
import ui.icon.HIcon;

class StrategyTreeCellRenderer extends DefaultTreeCellRenderer {
  final ComboEditorComponent owner;

  StrategyTreeCellRenderer(ComboEditorComponent combo) {
    super();
    owner = combo;
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
      boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // The superclass sets text, colours and its default icon first; only the icon is then
    // replaced.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    Object userObj = ((DefaultMutableTreeNode) value).getUserObject();
    ImageIcon icon = null;
    if (userObj instanceof ExperimentStrategy) {
      if (((ExperimentStrategy) userObj).isUserDefined()) {
        icon = HIcon.USER_STRATEGY.getSmallIcon();
      } else {
        icon = HIcon.FACTORY_STRATEGY.getSmallIcon();
      }
    }
    // Group and flow nodes get a null icon, so they show text only.
    setIcon(icon);
    return this;
  }
}
