/*
 * Popup panel that replaces the base chooser with one set up from the owning editor's factory: a
 * file chooser with the factory filter, or a folder chooser titled by the factory when there is no
 * filter. Selected files are stored as canonical paths.
 */
package ui.utils.jide;

import com.jidesoft.combobox.FileChooserPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.file.HFileUtils;

class FileChooserPopupPanel extends FileChooserPanel {
  final FileChooserComboBox owner ;
  FileChooserPopupPanel(FileChooserComboBox owner) {
    super() ;
    this.owner = owner ;
    // The base constructor built its chooser while owner was unbound: the owner's chooser replaces
    // it, with the base's listener
    JFileChooser built = _fileChooser ;
    remove(built) ;
    _fileChooser = createFileChooser() ;
    for (ActionListener l : built.getActionListeners()) _fileChooser.addActionListener(l) ;
    add(_fileChooser, BorderLayout.CENTER) ;
  }
  @Override protected JFileChooser createFileChooser() {
    if (owner == null) return super.createFileChooser() ; // unbound while the base constructor runs
    if (owner.editor.factory.fileFilter != null) {
      JFileChooser fileChooser = FileChooserDialogs.getFileChooser(true) ;
      // An accept-all filter is not set, leaving the chooser's own filter selection in place.
      if (!owner.editor.factory.fileFilter.isAcceptAll())
        fileChooser.setFileFilter(owner.editor.factory.fileFilter);
      return fileChooser ;
    }
    else {
      JFileChooser fileChooser = FileChooserDialogs.getFolderChooser(true) ;
      fileChooser.setDialogTitle(owner.editor.factory.title) ;
      return fileChooser ;
    }
  }
  @Override public void setSelectedObject(Object selected) {
    // Null and non-file selections pass through unchanged; a File is handed on as its canonical
    // path from HFileUtils.
    if (selected == null || !(selected instanceof File))
      super.setSelectedObject(selected) ;
    else
      super.setSelectedObject(HFileUtils.getCanonicalPath((File) selected)) ;
  }
}
