package ui.utils.jide;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Creates right aligned cell editors for short values.
 */
class ShortCellEditor implements CellEditorFactory {

  @Override
  public CellEditor create() {
    return new RightAlignedNumberCellEditor(Short.class) ;
  }

}
