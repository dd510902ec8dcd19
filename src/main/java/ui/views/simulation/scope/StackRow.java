package ui.views.simulation.scope;

import ui.data.Selectable;
import ui.data.simulation.StackSelectable;
import ui.data.simulation.core.model.StackEntry;
import ui.utils.jide.table.TableRow;
import ui.views.simulation2.SimulationUtils;

/**
 * A table row that wraps one StackEntry; column 0 is the frame name and column 1 the entry detail.
 */
class StackRow extends TableRow {
  private StackEntry entry;
  private static final boolean assertionsOff =
      !SimulationStacksPanel.class.desiredAssertionStatus();
  final SimulationStacksPanel holder;

  public StackRow(SimulationStacksPanel holder, StackEntry entry) {
    this.holder = holder;
    this.entry = entry;
  }

  /** Return the entry descibed by this row */
  public StackEntry getEntry() {
    return entry;
  }

  /** Get the value for column specifed by the index */
  public Object getRowValueAt(int columnIndex) {
    switch (columnIndex) {
      case 0:
        return entry.getFrameInfo().getName();
      case 1:
        return entry.getDetail();
      default:
        if (!assertionsOff && (columnIndex < 0 || columnIndex >= 2))
          throw new AssertionError();
    }

    return null;
  }

  public StackSelectable toSelectable() {
    // Each call builds a new selectable from the entry's frame info.
    long id = entry.getFrameInfo().getID();
    StackSelectable selectable =
        new StackSelectable(entry, entry.getFrameInfo().getLineNumber(),
            entry.getFrameInfo().getFullName(), entry.getFrameInfo().getFileName(),
            SimulationUtils.getIconByName(entry.getFrameInfo().getIcon()));
    return selectable;
  }

  /**
   * buildName is ignored; the frame name is always returned.
   */
  public String getName(boolean buildName) {
    return entry.getFrameInfo().getName();
  }

  @Override
  public Selectable getSelectable() {
    return toSelectable();
  }

}
