package ui.utils.jide;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Creates right aligned cell editors for float values.
 */
class FloatCellEditor implements CellEditorFactory {

  @Override
  public CellEditor create() {
    return new RightAlignedNumberCellEditor(Float.class) ;
  }

}
