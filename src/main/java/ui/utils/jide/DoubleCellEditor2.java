package ui.utils.jide;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Creates right aligned cell editors for double values.
 */
class DoubleCellEditor2 implements CellEditorFactory {

  @Override
  public CellEditor create() {
    return new RightAlignedNumberCellEditor(Double.class) ;
  }

}
