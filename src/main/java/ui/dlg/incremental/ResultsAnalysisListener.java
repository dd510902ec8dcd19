/*
 * Opens the timing summary for results analysis on the active project tab when a hyperlink button
 * with non-empty text fires. Any other source, or a link with empty text, is ignored.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.button.HyperlinkButton;
import ui.views.save.DesignTask;
import ui.views.timing.summary.TimingSummaryPanel;

class ResultsAnalysisListener implements ActionListener {

  final ExpReportTreePanel context;
  final SelectQuadAction parent;

  ResultsAnalysisListener(final SelectQuadAction parent, final ExpReportTreePanel context) {
    this.parent = parent;
    this.context = context;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    final Object source = e.getSource();
    if (source instanceof HyperlinkButton && !((HyperlinkButton) source).getText().isEmpty()) {
      // The project tab is reached through the parent action's report tree panel, not through the
      // context field.
      TimingSummaryPanel.showTimingSummary(DesignTask.RESULTS_ANALYSIS,
                                           parent.reportTreePanel.projectWindow.getActiveProjectTab());
    }
  }
}
