/*
 * Navigation tree for the check timing report. Its cells are drawn by CheckTimingTreeRenderer, and
 * it sets a tighter, display-scaled right child indent each time its UI is reinstalled.
 */
package ui.views.checktiming;

import javax.swing.plaf.basic.BasicTreeUI;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.report.TreeListener;
import ui.utils.swing.tree.TreeCellRendererBase;
import ui.views.timing.BaseTreeView;
import ui.views.timing.TimingReportTab;

public class CheckTimingTree extends BaseTreeView
{
  public CheckTimingTree(TimingReportTab view, TreeListener l, HResource resource)
  {
    super(view, l, resource);
  }

  @Override
  public void updateUI()
  {
    super.updateUI();
    // instanceof is false for null, so a tree without a basic tree UI keeps its default indent.
    if (m_UI instanceof BasicTreeUI)
      m_UI.setRightChildIndent(SwingUtils.scaleSize(11f));
    // Marks the tree for relayout so that the new indent takes effect.
    this.invalidate();
  }

  @Override
  protected TreeCellRendererBase createCellRenderer()
  {
    return new CheckTimingTreeRenderer(this);
  }
}
