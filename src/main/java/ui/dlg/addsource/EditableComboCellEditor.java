/*
 * Combo editor for the library column that also accepts typed text. loadModel builds a new model
 * for each row from getEntriesAt and preselects the label for that row's file. applyItem stores
 * the chosen or typed value with setLibraryAt. The key, focus and action listeners attached to the
 * combo decide when an edit ends.
 */
package ui.dlg.addsource;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import ui.utils.swing.celleditor.ComboBoxCellEditor;

/**
 * Editable combo editor for the library column; each row loads its own libraries and current choice.
 */
class EditableComboCellEditor extends ComboBoxCellEditor {

  final SourceChooserPanel dialog;

  public EditableComboCellEditor(SourceChooserPanel dialog) {
    super();
    this.dialog = dialog;
    // Editable, so a library name that is not in the row's list can be typed in.
    comboBox.setEditable(true);
    comboBox.setFocusable(true);
    comboBox.getEditor().getEditorComponent().addKeyListener(new EditorKeyAdapter(this, dialog));
    comboBox.getEditor().getEditorComponent().addFocusListener(new EditorFocusAdapter(this, dialog));
    comboBox.addActionListener(new EditorStopListener(this, dialog));
  }

  @Override
  protected void applyItem(int row, int column, Object cellEditorValue) {
    dialog.sourceTable.setLibraryAt(row, (String)cellEditorValue);
  }

  @Override
  protected ComboBoxModel loadModel(int row) {
    // A new model is built for every row, so one row's list never shows up in another row. The
    // entries are copied into a Vector.
    DefaultComboBoxModel model = new DefaultComboBoxModel(new Vector(dialog.sourceTable.getEntriesAt(row)));
    // DefaultComboBoxModel accepts a selection that is not among its elements, so a current label
    // outside the list still shows.
    model.setSelectedItem(dialog.sourceTable.getLabelFor(dialog.sourceTable.getFile(row)));
    return model;
  }
}
