package ui.utils.jide;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

import ui.dlg.common.ExtensionFileFilter;

/**
 * Creates file name cell editors using an optional file filter and a chooser title.
 */
class FilteredStringCellEditor implements CellEditorFactory {

  /**
   * May be null; the created chooser then picks folders instead of files.
   */
  final ExtensionFileFilter fileFilter ;
  final String              title ;

  FilteredStringCellEditor(ExtensionFileFilter fileFilter, String title) {
    this.fileFilter = fileFilter ;
    this.title      = title ;
  }

  @Override
  public CellEditor create() {
    return new FileNameChooserCellEditor(this) ;
  }
}
