package ui.utils.jide;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Creates right aligned cell editors for number values.
 */
class NumberCellEditor2 implements CellEditorFactory {

  @Override
  public CellEditor create() {
    return new RightAlignedNumberCellEditor() ;
  }
}
