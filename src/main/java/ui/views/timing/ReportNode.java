package ui.views.timing;

import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.TreeNode2;

/**
 * Tree node with violated, warning and root flags. Warning and root start false, and root can be
 * set only through a constructor.
 */
public class ReportNode extends TreeNode2 {
  
  private boolean violated;
  private boolean root = false;
  private boolean warning = false;
  private boolean expanded = false;
  private boolean unavailable = false;

  public ReportNode(NodeData data, boolean defaultCollapsed) {
    this(data, defaultCollapsed, false);
  }

  public ReportNode(NodeData data, boolean defaultCollapsed, boolean violated) {
    super(data, defaultCollapsed);
    setViolated(violated);
  }

  public ReportNode(NodeData data, boolean defaultCollapsed, boolean violated, boolean root) {
    this(data, defaultCollapsed, violated);
    this.root = root;
  }

  public void setViolated(boolean violated) {
    this.violated = violated;
  }

  public boolean isViolated() {
    return violated;
  }

  public void setWarning(boolean warning) {
    this.warning = warning;
  }

  public boolean hasWarning() {
    return warning;
  }

  public boolean isRoot() {
    return root;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public boolean isExpanded() {
    return expanded;
  }

  /**
   * Marks a node that stands for results that are not available.
   */
  public void setUnavailable(boolean unavailable) {
    this.unavailable = unavailable;
  }

  /**
   * A node for unavailable results has nothing to save.
   */
  public boolean isSaveExcluded() {
    return unavailable;
  }

  /**
   * Takes the failures of the nodes below into the node: it is marked violated when any of them
   * is, so a failure test on it that follows sees them.
   */
  public static void registerNode(ReportNode node) {
    if (node.hasFailingChildren()) {
      node.setViolated(true);
    }
  }

  /**
   * True when any node below this one (at any depth) is a violated ReportNode.
   */
  public boolean hasFailingChildren() {
    for (int i = 0; i < getChildCount(); i++) {
      Object child = getChildAt(i);
      if (child instanceof ReportNode
          && (((ReportNode) child).isViolated() || ((ReportNode) child).hasFailingChildren())) {
        return true;
      }
    }
    return false;
  }
}
