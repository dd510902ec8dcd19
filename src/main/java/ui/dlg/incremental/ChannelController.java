/*
 * Opens, from the report context menu, the dialog that edits a report entry's run report, on the
 * active project tab.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;
import ui.data.experiment.ExperimentReportEntry;

/**
 * Menu action that opens the report options editor on the given report entry.
 */
class ChannelController implements ActionListener {

  final ExpReportMouseListener owner;
  final Selectable selected;

  ChannelController(ExpReportMouseListener owner, Selectable selected) {
    this.owner = owner;
    this.selected = selected;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Any other kind of selection does nothing. The dialog gets the entry's run and the entry
    // itself.
    if (selected instanceof ExperimentReportEntry) {
      new EditRunReportDialog(owner.panel.projectWindow.getActiveProjectTab(),
          ((ExperimentReportEntry) selected).getRun(), selected).showDialog();
    }
  }
}
