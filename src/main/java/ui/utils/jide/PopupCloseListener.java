/*
 * Action for the bordered browse button: it opens the combo popup with auto-stop turned off, then
 * stops editing only if the text field changed.
 */
package ui.utils.jide;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.grid.ExComboBoxCellEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.JTextField;

import ui.utils.Strings;

class PopupCloseListener implements ActionListener {
  final JTable                     table ;
  final FileNameChooserCellEditor  editor ;
  PopupCloseListener(FileNameChooserCellEditor editor, JTable table) {
    super() ;
    this.editor = editor ;
    this.table  = table ;
  }
  @Override public void actionPerformed(ActionEvent e) {
    assert(table.getCellEditor() instanceof ExComboBoxCellEditor) ;
    ExComboBoxCellEditor cellEditor = (ExComboBoxCellEditor) table.getCellEditor();
    // Auto-stop is off while the popup is shown and turned back on after it, so editing ends here
    // only by the check below.
    cellEditor.setAutoStopCellEditing(false) ;
    assert(cellEditor.getComboBox() != null) ;
    ExComboBox comboBox = cellEditor.getComboBox();
    assert(comboBox.getEditor().getEditorComponent() instanceof JTextField) ;
    JTextField component = (JTextField) comboBox.getEditor().getEditorComponent();
    String before = component.getText() ;
    comboBox.showPopup();
    String after = component.getText() ;
    cellEditor.setAutoStopCellEditing(true) ;
    // If before is valid, any different after counts as a change; if before is not valid, only a
    // valid after does, so two invalid values never stop editing.
    if (Strings.isValid(before) ? !before.equals(after) : Strings.isValid(after))
      editor.stopCellEditing() ;
    
  }
}
