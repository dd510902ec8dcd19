package ui.views.drc.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.save.DesignTask;

/**
 * Listener for opening a Drc Report
 * 
 */
class OpenReportListener implements ActionListener {

  /** The section that holds the report */
  final DesignTask section;

  /** The owning panel */
  final DrcSummaryPanel owner;

  /**
   * Constructor.
   * 
   * @param owner
   *          the owning panel
   * @param section
   *          the section
   */
  OpenReportListener(DrcSummaryPanel owner, DesignTask section) {
    // Stores the panel, used to reach its parent view, and the section whose report to open.
    this.owner = owner;
    this.section = section;
  }

  /**
   * The tab is looked up on each click rather than stored, so the current tab is used.
   */
  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // open planahead tab and show drc report
    DrcSummaryPanel.openDrcReport(section, owner.parentView.getPlanAheadTab2());
  }
}
