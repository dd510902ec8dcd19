/*
 * Tree node that carries a power value and a target along with its node data. Both default to
 * -1.0f, and PowerTreeCellRenderer formats a value only when it is above -1.0f and shows a margin
 * only when the target is at least 0.
 */
package ui.views.powertree;

import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.TreeNode2;

class FloatTreeNode extends TreeNode2
{
  private float value = -1.0f;
  private float target = -1.0f;
  
  public FloatTreeNode(NodeData data) {
    super(data, true);
  }

  public FloatTreeNode(NodeData data, float value) {
    super(data, true);
    this.value = value;
  }

  public FloatTreeNode(NodeData data, float value, float target) {
    super(data, true);
    this.value = value;
    this.target = target;
  }

  public float getValue() {
    return value;
  }

  public float getTarget() {
    return target;
  }
  
  /**
   * Returns only the display name, so the value and target reach the label through the cell
   * renderer.
   */
  public String toString() {
    return getDisplayName();
  }
}
