/*
 * Report card panel for the timing view with a 100 by 100 minimum size. Its getters reach the
 * report tab by casting the nav tab, and then reach the tab's viewer and timing report.
 */
package ui.views.timing;

import java.awt.Dimension;

import ui.data.timing.TimingReport;
import ui.utils.swing.report.ReportCardPanel;
import ui.views.ViewContext;

public class PanelBase extends ReportCardPanel {
  
  public PanelBase(TimingReportTab reportTab) {
    super(reportTab);
    setMinimumSize(new Dimension(100, 100));
  }
  
  public ViewContext getSummaryView() {
    return this.getTimingWindow().getViewer();
  }
  
  public TimingReportTab getTimingWindow() {
    return (TimingReportTab) this.getNavTab();
  }
  
  public TimingReport getTimingData() {
    return getTimingWindow().getTimingReport();
  }
}
