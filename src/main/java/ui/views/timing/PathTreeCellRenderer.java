/*
 * Cell renderer for timing report trees. After the base renderer prepares the row, violated nodes
 * get red text, and unviolated nodes with a warning get a small warning icon.
 */
package ui.views.timing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;

import ui.icon.HIcon;
import ui.utils.swing.report.ReportNavigationTreeRenderer;

class PathTreeCellRenderer extends ReportNavigationTreeRenderer {
  
  final BaseTreeView tree;
  
  PathTreeCellRenderer (BaseTreeView tree) {
    super();
    this.tree = tree;
  }
  
  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object data, boolean selected, boolean expand, boolean leaf, int row, boolean hasFocus) {
    super.getTreeCellRendererComponent(tree, data, selected, expand, leaf, row, hasFocus);
    // Each row value is cast to ReportNode. Violation takes precedence, so a violated node that
    // also has a warning shows no warning icon.
    ReportNode n = (ReportNode) data;
    if (n != null) {
      if (n.isViolated())
        setForeground(Color.red);
      else if (n.hasWarning())
        setIcon(HIcon.WARNING.getSmallIcon());
    }
    return this;
  }
}
