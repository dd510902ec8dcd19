/*
 * Toolbar and navigation layout for CheckTimingView, with previous and next buttons keyed to the
 * view's tab title.
 */
package ui.views.checktiming;

import javax.swing.SwingConstants;

import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

class CheckTimingViewPanel extends ReportTreeView
{
  final CheckTimingView view;

  public CheckTimingViewPanel(CheckTimingView owner, ReportContainer reportView, NavigatorTree model)
  {
    super(reportView, model);
    view = owner;
    // buildLayout runs only after view is assigned, so the toolbar can be built with its owner in
    // place.
    buildLayout();
  }

  /**
   * Creates the view toolbar
   */
  @Override
  protected ToolBar createToolBar()
  {
    // Java assigns view only after super(...) returns, so any call to this method from the base
    // constructor sees null here.
    if (view == null) return null; // built again once bound
    m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, getDocument().getBaseTab());
    m_toolBar.setOrientation(SwingConstants.HORIZONTAL);

    addPreviousNextButtons(view.getTabTitle());
    
    return m_toolBar;
  }
}
