package ui.views.simulation.scope;

import ui.data.Selectable;
import ui.data.simulation.StackSelectable;
import ui.data.rsd.RSDScopeNode;
import ui.utils.jide.table.TableRow;
import ui.views.simulation2.SimulationUtils;

/**
 * A table row that wraps one RSDScopeNode; column 0 is the frame name and column 1 the entry detail.
 */
class StackRow extends TableRow {
  private RSDScopeNode entry;
  private static final boolean assertionsOff =
      !SimulationStacksPanel.class.desiredAssertionStatus();
  final SimulationStacksPanel holder;

  public StackRow(SimulationStacksPanel holder, RSDScopeNode entry) {
    this.holder = holder;
    this.entry = entry;
  }

  /** Return the entry descibed by this row */
  public RSDScopeNode getEntry() {
    return entry;
  }

  /** Get the value for column specifed by the index */
  public Object getRowValueAt(int columnIndex) {
    switch (columnIndex) {
      case 0:
        return entry.getNode().getName();
      case 1:
        return entry.getBlockType();
      default:
        if (!assertionsOff && (columnIndex < 0 || columnIndex >= 2))
          throw new AssertionError();
    }

    return null;
  }

  public StackSelectable toSelectable() {
    // Each call builds a new selectable from the entry's frame info.
    long id = entry.getNode().getID();
    StackSelectable selectable =
        new StackSelectable(entry, entry.getNode().getLineNumber(),
            entry.getNode().getFullName(), entry.getNode().getFileName(),
            SimulationUtils.getIconByName(entry.getNode().getIcon()));
    return selectable;
  }

  /**
   * buildName is ignored; the frame name is always returned.
   */
  public String getName(boolean buildName) {
    return entry.getNode().getName();
  }

  @Override
  public Selectable getSelectable() {
    return toSelectable();
  }

}
