/*
 * Draws the name cells of the run tree from their row objects. Values that are not rows go to the
 * base renderer as they are; rows show their name with an icon for their state.
 */
package ui.dlg.incremental;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.experiment.ExperimentRun;
import ui.icon.HIcon;
import ui.utils.jide.table.editors.FormattedCellRenderer;

/**
 * Renders the name column of the run tree: the row's name, with an icon for the run's state.
 */
class RunNameRenderer extends FormattedCellRenderer {

  final ExpRunTreePanel panel;

  RunNameRenderer(ExpRunTreePanel panel) {
    super();
    this.panel = panel;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int col) {
    if (!(value instanceof ExperimentRow)) {
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    }
    ExperimentRow expRow = (ExperimentRow) value;
    // The text shown is getName(false), not the row object itself.
    super.getTableCellRendererComponent(table, expRow.getName(false), isSelected, hasFocus, row, col);
    ExperimentRun run = expRow.getExperiment();
    // Running rows take priority over stale ones, and both over the finished states.
    if (expRow.isRunInProgress()) {
      setIcon(HIcon.RUN_RUNNING.getSmallIcon());
    } else if (run == null) {
      // A row with no run gets no icon, which also clears any icon left from an earlier cell.
      setIcon(null);
    } else if (run.isStale()) {
      setIcon(HIcon.RUN_STALE.getSmallIcon());
    } else if (run.isFailed()) {
      setIcon(HIcon.RUN_ISSUE.getSmallIcon());
    } else if (run.isDone()) {
      setIcon(HIcon.RUN_SUCCESSFUL.getSmallIcon());
    } else {
      // A run that is not stale, failed or done is shown as ready.
      setIcon(HIcon.RUN_READY.getSmallIcon());
    }
    return this;
  }
}
