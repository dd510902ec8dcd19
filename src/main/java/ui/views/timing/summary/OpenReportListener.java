package ui.views.timing.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Opens the timing summary report when the link is activated
class OpenReportListener implements ActionListener {

  final TimingSummaryPanel owner;

  OpenReportListener(TimingSummaryPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    TimingSummaryPanel.showTimingSummary(owner.stage, owner.parentView.getPlanAheadTab2());
  }
}
