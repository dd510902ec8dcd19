package ui.views.simulation.scope;

import com.jidesoft.grid.DefaultTableColumnWidthKeeper;
import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

import ui.data.rsd.RSDScopeNode;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;

class StackTable extends ExtendedTable {

  /**
   * Assertion checks are on only when they are enabled for SimulationStacksPanel.
   */
  private static final boolean assertionsOff =
      !SimulationStacksPanel.class.desiredAssertionStatus();
  final SimulationStacksPanel holder;

  public StackTable(SimulationStacksPanel holder) {
    super(ResourceStrings2.SimulationStacksPanel_SIMULATION_STACK_TABLE);
    this.holder = holder;
    String s = "Simulation Stack Table";

    // Use the table width keeper
    setTableColumnWidthKeeper(new DefaultTableColumnWidthKeeper());

    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getSelectionModel().addListSelectionListener(this);

    // Disable sorting of columns
    setSortable(false);
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
    // Every column uses the same renderer, with the holder passed in for both arguments.
    return new StacksNameRenderer(holder, holder);
  }



  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Only the last event of a selection gesture is handled, so dragging does not switch stacks
    // many times.
    if (!e.getValueIsAdjusting()) {
      long current = holder.model.getCurrentCallStack();
      int currentRow = findRowIndex(current);
      // A row index that is out of range gives id 0 from the model.
      long newStackId = getIdAt(getSelectionModel().getLeadSelectionIndex());

      // The simulation is updated only when the id really changes, so reselecting the current
      // stack sends no update.
      if (current != newStackId)
        holder.model.setCurrentCallStack(newStackId);

      // When the old current stack is not among the rows, the holder's selection is set to this
      // table.
      if (currentRow == -1)
        holder.getSelection().select(holder.getSelectedObjects().iterator(), this);
    }
  }

  public String getTableColumnPreferenceKey() {
    return "SIM_STACK_TABLE_COL";
  }

  /** Reset the model. */
  public void reset() {
    // The underlying StackTableModel is unwrapped from any JIDE wrappers around it.
    StackTableModel model =
        (StackTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
    if (!assertionsOff && model == null)
      throw new AssertionError();
    model.reset();
  }

  /** Returns the index of the table row having the passed id */
  public int findRowIndex(long id) {
    // Returns -1 when there is no model or when no row has the id.
    StackTableModel model =
        (StackTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
    if (model == null)
      return -1;

    return model.findRowIndex(id);
  }

  /**
   * Returns the id of the stack frame desribed by the row with the passed index.
   *
   * @param index -the index of the table row
   */
  public long getIdAt(int index) {
    // Returns -1 when there is no model; the model itself returns 0 for a bad index.
    StackTableModel model =
        (StackTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
    if (model == null)
      return -1;

    return model.getIdAt(index);
  }

  /**
   * Returns the stack entry for the nodes corresponding to the row with the passed index.
   *
   * @param index -the index of the table row
   */
  public RSDScopeNode getNodeAt(int index) {
    // Unlike getIdAt, this does no range check when a model is present.
    StackTableModel model =
        (StackTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
    if (model == null)
      return null;

    return model.getNodeAt(index);
  }

  /** Destroy resources and perform clean up */
  public void cleanup() {
  }

}
