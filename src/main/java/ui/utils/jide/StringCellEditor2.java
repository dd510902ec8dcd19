/*
 * Cell editor factory whose create returns a new DialogPathCellEditor on each call.
 */
package ui.utils.jide;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

import ui.views.propertyeditor.DialogPathCellEditor;

/**
 * Creates dialog path cell editors.
 */
class StringCellEditor2 implements CellEditorFactory {

  @Override
  public CellEditor create() {
    return new DialogPathCellEditor() ;
  }

}
