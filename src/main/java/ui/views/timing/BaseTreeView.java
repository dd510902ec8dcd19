/*
 * Tree view for a timing report tab. getTimingWindow casts the inherited document field back to
 * the tab, and each row is drawn by a PathTreeCellRenderer given this tree.
 */
package ui.views.timing;

import ui.frmwork.resource.HResource;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.TreeListener;
import ui.utils.swing.tree.TreeCellRendererBase;

public class BaseTreeView extends NavigatorTree {

  public BaseTreeView(TimingReportTab reportTab, TreeListener treeListener,
    HResource localizer) {
    super(reportTab, treeListener, localizer);
  }
  
  public TimingReportTab getTimingWindow() {
    return (TimingReportTab) document;
  }

  @Override
  protected TreeCellRendererBase createCellRenderer() {
    return new PathTreeCellRenderer(this);
  }
}
