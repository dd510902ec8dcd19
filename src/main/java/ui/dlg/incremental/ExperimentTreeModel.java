/*
 * Extends the run table model with two flags: whether out-of-context runs are listed, and whether
 * the synthesis stat columns show. Only isHiddenByDefault reads the second flag.
 */
package ui.dlg.incremental;

import java.util.List;

/**
 * The model of the run tree outside selection mode: the run table's columns, where the first
 * group of stat columns, the one synthesis fills, can be hidden by default.
 */
class ExperimentTreeModel extends RunTableModel {

  private final boolean withOutOfContext;
  private boolean synthColumnsVisible;

  ExperimentTreeModel(List runs, boolean showParts, boolean withOutOfContext, boolean synthColumnsVisible) {
    super(runs, showParts, false, false);
    this.withOutOfContext = withOutOfContext;
    this.synthColumnsVisible = synthColumnsVisible;
  }

  /** Whether the tree also lists out-of-context module runs. */
  boolean isWithOutOfContext() {
    return withOutOfContext;
  }

  /** Sets whether the synthesis stat columns are shown; the caller fires the structure change. */
  void setSynthColumnsVisible(boolean visible) {
    synthColumnsVisible = visible;
  }

  @Override
  public boolean isHiddenByDefault(int columnIndex) {
    // The synthesis columns run from the select column index up to, but not including, the start
    // of the second group: with 3 and 7, that is columns 3 to 6.
    boolean synthColumn = columnIndex >= getSelectColumnIndex() && columnIndex < getGroupTwoStart();
    // Columns the base model hides stay hidden whatever the flag says.
    return (synthColumn && !synthColumnsVisible) || super.isHiddenByDefault(columnIndex);
  }
}
