package ui.views.timing.summary3;

import ui.views.timing.ReportNode;
import ui.views.timing.TimingPanelOwner;

/**
 * Receive path reporting requests from embedded panels and take the appropriate
 * action.
 */
class GroupReportHandler implements TimingPanelOwner {

  final TimingSummaryView view;
  final ReportNode groupNode;

  GroupReportHandler(TimingSummaryView view, ReportNode groupNode) {
    this.view = view;
    this.groupNode = groupNode;
  }

  /**
   * Show one or more paths that match the indicated parameters.
   * 
   * @param label
   *          - text string to search the tree for
   * @param itemText
   *          - text string that names a node that also helps to locate the node
   *          in the tree.
   */
  @Override
  public void onReport(String label, String itemText, String fromTo, boolean failingOnly) {
    // A request that is not limited to failing paths clears the failing-only filter before
    // searching.
    if (!failingOnly) {
      ((TimingResultsTab) view.toolbar).resetFailingOnly();
    }
    view.selectAndReveal(groupNode, itemText, label, fromTo);
  }
}
