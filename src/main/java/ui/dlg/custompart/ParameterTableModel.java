package ui.dlg.custompart;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.dlg.migcfg.views.MemoryTimingParam;

/**
 * <b><code>ParameterTableModel</code></b>.
 */
class ParameterTableModel extends AbstractTableModel implements
  ColumnDraggableSupport {

  //------------------------------------------------------------------------
  // Constructors and Initializers.
  //------------------------------------------------------------------------
  private ArrayList rows = new ArrayList();

  /**
   * Rows are built once, from owner.customPart, in the constructor. ApplyDialog replaces the whole
   * model on refresh instead of changing rows, so no table events are fired here.
   */
  final ApplyDialog owner;

  /**
   * Constructs a <code>ParameterTableModel</code>.
   *
   * @param theOwner */
  ParameterTableModel(final ApplyDialog theOwner) {
    super();
    owner = theOwner;
    init();
  }

  //------------------------------------------------------------------------
  // Interface Methods.
  //------------------------------------------------------------------------
  /**
   * Returns retrieves the column name for the given column.
   *
   * @param theColumn the column index
   * @return the column name */
  @Override
  public String getColumnName(int theColumn) {
    // The column order must match ParameterRow.getValueAt and the column constants in ApplyDialog.
    // Any other index returns an empty name.
    switch (theColumn) {
      case 0:
        return "Parameter";
      case 1:
        return "Value";
      case 2:
        return "Range";
      case 3:
        return "Unit";
      case 4:
        return "Description";
      default:
        return "";
    }
  }

  /**
   * Returns retrieves the column class for the given column.
   *
   * @param theColumn the column index
   * @return the column class name */
  @Override
  public Class getColumnClass(int theColumn) {
    return String.class;
  }

  /**
   * Returns retrieves the value at the given cell location.
   *
   * @param theRow the row index
   * @param theColumn the column index
   * @return the cell value */
  @Override
  public Object getValueAt(int theRow, int theColumn) {
    // Every entry is a ParameterRow, because rows are only added through addRow.
    return ((ParameterRow) rows.get(theRow)).getValueAt(theColumn);
  }

  /**
   * Assigns a new value at the given cell location.
   *
   * @param newValue the cell value
   * @param theRow the row index
   * @param theColumn the column index */
  @Override
  public void setValueAt(Object newValue, int theRow, int theColumn) {
    ((ParameterRow) rows.get(theRow)).setValueAt(newValue, theColumn);
  }

  /**
   * Dragging is disabled so view and model column indexes stay equal. ParameterTable picks
   * renderers by the view index.
   */
  public boolean isColumnDraggable(int column) {
    return false;
  }

  //------------------------------------------------------------------------
  // Public Methods.
  //------------------------------------------------------------------------
  /**
   * Returns retrieves the row count.
   *
   * @return the row count */
  @Override
  public int getRowCount() {
    return rows.size();
  }

  /**
   * Returns retrieves the column count.
   *
   * @return the column count */
  @Override
  public int getColumnCount() {
    // This must stay equal to ApplyDialog.COLUMN_COUNT and to the number of names in
    // getColumnName.
    return 5;
  }

  /**
   * Returns returns true if the given cell is editable.
   *
   * @param theRow the row index
   * @param theColumn the column index
   * @return true if the given cell is editable */
  @Override
  public boolean isCellEditable(int theRow, int theColumn) {
    if (theColumn == 1) {// only value column is editable
      return true;
    }
    return false;
  }

  /**
   * Adds a row to the model.
   *
   * @param row the row to add */
  public void addRow(final ParameterRow row) {
    // This fires no TableModelEvent. Rows are only added from init, before the model is set on the
    // table.
    rows.add(row);
  }

  /**
   * @return the parameter rows */
  public List getParameters() {
    // Returns the live list, not a copy. savePart reads the current values from it.
    return rows;
  }

  //------------------------------------------------------------------------
  // Protected Methods.
  //------------------------------------------------------------------------
  /**
   * initialization.
   */
  private void init() {
    // Row order follows getTimingParamsList. The value column starts from getDefVal(), and the
    // unit column is filled from getUnitMap().
    for (String p : (List<String> )owner.customPart.getTimingParamsList()) {
      MemoryTimingParam param = owner.customPart.getMemPartTimingParam(p);
      ParameterRow row =
        new ParameterRow(owner,
          p,
          param.getDefVal(),
          new ValueRange(owner, param.getMinVal(), param.getMaxVal()),
          param.getUnitMap(),
          param.getDescription());
      addRow(row);
    }
  }
}
