/*
 * File name combo box whose popup is a file chooser panel built for this box and titled with the
 * editor factory's title.
 */
package ui.utils.jide;

import com.jidesoft.combobox.FileChooserPanel;
import com.jidesoft.combobox.FileNameChooserExComboBox;
import com.jidesoft.combobox.PopupPanel;

class FileChooserComboBox extends FileNameChooserExComboBox {
  final FileNameChooserCellEditor editor ;
  FileChooserComboBox(FileNameChooserCellEditor editor) {
    super() ;
    this.editor = editor ;
  }
  @Override public PopupPanel createPopupComponent() {
    FileChooserPanel panel = new FileChooserPopupPanel(this) ;
    panel.setTitle(editor.factory.title) ;
    return panel ;
  }
}
