/*
 * Thin DefaultCellEditor over a combo box; the default combo editing rules of Swing apply.
 */
package ui.views.propertyeditor;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Combo box cell editor. Subclasses install the choices for the edited cell with setModel(..)
 * after the base class has prepared the editor component.
 */
public class TableCellEditorBase extends DefaultCellEditor {

  public TableCellEditorBase() {
    // DefaultCellEditor keeps the combo as editorComponent, which setModel casts back.
    super(new JComboBox());
  }

  /**
   * Replaces the choices of the editor's combo box.
   */
  public void setModel(ComboBoxModel model) {
    ((JComboBox) editorComponent).setModel(model);
  }
}
