package ui.views.propertyeditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.spinner.HSpinner;

/**
 * Integer range spinner.
 */
public abstract class IntRangeSpinnerEditor extends CellEditorBase {

  /** Default constructor. */
  public IntRangeSpinnerEditor() {
    super();
    HSpinner spinner = new HSpinner(new SpinnerNumberModel(), (HResource)null);
    spinner.getTextField().addKeyListener(new SpinnerEnterKeyListener(this));
    this.editorComponent = spinner;
    this.delegate = new SpinnerEditorDelegate(this);
  }
  
  /** 
   * Get the min and max for this cell.
   * 
   * @return min and max, or a single value used as both
   */
  public abstract Integer[] getRange(int row, int column);

  /**
   * Limits the spinner to the range of the edited cell.
   * 
   * @see javax.swing.CellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
   */
  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    HSpinner editor = (HSpinner)super.getTableCellEditorComponent(table, value, isSelected, row, column);
    SpinnerNumberModel model = (SpinnerNumberModel)editor.getModel();
    Integer[] range = getRange(row, column);
    assert(range != null && range.length > 0);
    // A single value becomes a range of one, e.g. {5} becomes {5, 5}.
    if (range.length == 1) {
      int i = range[0].intValue();
      range = new Integer[2];
      range[0] = range[1] = Integer.valueOf(i);
    }
    assert(range[0].intValue() <= range[1].intValue());
    // A null value starts at the minimum; non-numeric values throw NumberFormatException here.
    int i = value != null ? Integer.parseInt(value.toString()) : range[0];
    // Out of range values snap to the minimum, e.g. 12 with range {0, 10} becomes 0.
    if (i < range[0].intValue() || i > range[1].intValue()) {
      i = range[0];
    }
    // Bounds are set before the value so the model accepts it.
    model.setMinimum(range[0]);
    model.setMaximum(range[1]);
    model.setValue(i);
    return editor;
  }
}
