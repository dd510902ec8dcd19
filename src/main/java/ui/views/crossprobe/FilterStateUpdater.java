/*
 * On each tally change, counts messages per severity and sets each severity toggle's visibility
 * and label. When the total is zero it shows an empty-state overlay. Nothing happens while the
 * panel is adjusting.
 */
package ui.views.crossprobe;

import ui.data.common.ProjectSettings;

class FilterStateUpdater implements TallyListener {
  final MessagePanel view;

  FilterStateUpdater(MessagePanel view) {
    this.view = view;
  }

  @Override
  public void onChanged() {
    if (view.isAdjusting()) {
      return;
    }
    int total = 0;
    total += updateButton(view.errorToggle);
    total += updateButton(view.criticalWarningToggle);
    total += updateButton(view.warningToggle);
    total += updateButton(view.advisoryToggle);
    total += updateButton(view.infoToggle);
    // The status toggle is counted only when status messages are enabled, so in that case it alone
    // cannot keep the overlay hidden.
    if (ProjectSettings.isEnableStatusMessages()) {
      total += updateButton(view.statusToggle);
    }

    boolean noMessages = total==0;
    view.filterPanel.setContentVisible(noMessages);

    if (view.contentPanel!=null) {
      if (noMessages) {
        // The empty panel is rebuilt each time the overlay is shown.
        view.contentPanel.setOverlayComponent(view.buildEmptyPanel());
      }
      view.contentPanel.setOverlayVisible(noMessages);
    }
  }

  private int updateButton(SeverityToggleAction button) {
    // With no table yet every button counts as zero and is left as it is, so the total is zero.
    if (view.messageTable==null)
      return 0;
    MessageSeverity severity = button.getSeverity();
    int count = view.messageTable.getSeverityCount(severity);
    button.setVisible(count>0);
    button.setText(MessageSeverity.formatCount(severity,count));
    return count;
  }
}
