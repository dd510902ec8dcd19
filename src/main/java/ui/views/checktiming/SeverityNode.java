package ui.views.checktiming;

import ui.data.timing.WarningSeverity;
import ui.utils.swing.report.NodeData;
import ui.views.timing.ReportNode;

/**
 * Report tree node that carries a WarningSeverity so the renderer can draw its icon.
 */
public class SeverityNode extends ReportNode
{
  private WarningSeverity severity;

  public SeverityNode(NodeData data, boolean fixed, WarningSeverity severity)
  {
    // The final constructor argument is always false for severity nodes.
    super(data, fixed, false);
    this.severity = severity;
  }

  public WarningSeverity getSeverity()
  {
    return severity;
  }

  /**
   * Mutable because a parent's severity is raised to the highest severity of its children after
   * they are added.
   */
  public void setSeverity(WarningSeverity severity)
  {
    this.severity = severity;
  }
}
