package ui.views.timing.summary;

import java.awt.Insets;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

// Tabbed pane without insets used by the timing summary panel.
class SummaryTabPanel extends TabbedPane {

  final TimingSummaryPanel owner;

  SummaryTabPanel(TimingSummaryPanel owner, HResource title) {
    super(title);
    this.owner = owner;
  }

  @Override
  public Insets getInsets() {
    return SwingUtils.createEmptyInsets();
  }
}
