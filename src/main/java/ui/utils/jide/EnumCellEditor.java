package ui.utils.jide;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Creates combo box cell editors for enumerated values using the given converter.
 */
class EnumCellEditor implements CellEditorFactory {

  final EnumConverter converter;

  EnumCellEditor(EnumConverter converter) {
    this.converter = converter ;
  }
  
  @Override
  public CellEditor create() {
    return new EnumComboCellEditor(converter) ;
  }
}
