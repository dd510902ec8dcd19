/*
 * Cell renderer for the check timing navigation tree. The base renderer sets up the label first;
 * then an icon is chosen for ReportNode values from their error, warning and severity state. Under
 * the Synthetica look and feel, nodes left without an icon fall back to a folder or blank icon.
 * Under other looks, error nodes are shown in red instead of getting an error icon.
 */
package ui.views.checktiming;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;

import ui.icon.HIcon;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.report.ReportNavigationTreeRenderer;
import ui.views.timing.ReportNode;

class CheckTimingTreeRenderer extends ReportNavigationTreeRenderer
{
  final CheckTimingTree owner;
  
  CheckTimingTreeRenderer(CheckTimingTree owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public int getIconTextGap()
  {
    // The wider, scaled gap applies only under Synthetica; other looks keep the base renderer's
    // gap.
    if (HLookAndFeel.isSyntheticaLNF())
      return SwingUtils.scaleSize(4f);
    return super.getIconTextGap();
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                boolean sel, boolean expanded,
                                                boolean leaf, int row,
                                                boolean hasFocus)
  {
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    if (value instanceof ReportNode)
    {
      ReportNode node = (ReportNode) value;
      ImageIcon icon = null;
      // Errors take priority over warnings; a node with both gets only the error treatment.
      if (node.isViolated())
      {
        // Nodes with errors
        if (HLookAndFeel.isSyntheticaLNF())
          icon = node.isLeaf() ? HIcon.ERROR.getSmallIcon() : 
                                 HIcon.PROGRAM_GROUP_ERROR_OPEN.getSmallIcon();
        else
          setForeground(Color.red);
      }
      else if (node.hasWarning())
      {
        // Nodes with warnings
        icon = HIcon.WARNING.getSmallIcon();
      }
      // A severity icon, when there is one, replaces any error or warning icon chosen above.
      // Non-leaf nodes under Synthetica ask for the icon variant selected by passing true.
      if (node instanceof SeverityNode)
      {
        // Icon for the node's severity
        boolean replaceExpanded = HLookAndFeel.isSyntheticaLNF() && !node.isLeaf();
        HIcon sev = ((SeverityNode) node).getSeverity().getIcon(replaceExpanded);
        if (sev != null)
          icon = sev.getSmallIcon();
      }
      // Under Synthetica a node still without an icon gets the open-folder icon if it is a branch,
      // or a blank small-sized icon if it is a leaf, which keeps the icon space reserved.
      if (HLookAndFeel.isSyntheticaLNF() && icon == null)
      {
        if (!node.isLeaf())
          icon = HIcon.OPENED_FOLDER.getSmallIcon();
        else
          icon = HIcon.getDummyIcon(HIcon.getSmallSize());
      }
      // Always called for ReportNodes, even with null, so a reused renderer does not carry over
      // the icon of the previous cell.
      setIcon(icon);
    }
    return this;
  }
}
