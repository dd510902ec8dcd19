package ui.utils.jide;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Creates right aligned cell editors for long values.
 */
class LongCellEditor implements CellEditorFactory {

  @Override
  public CellEditor create() {
    return new RightAlignedNumberCellEditor(Long.class) ;
  }

}
