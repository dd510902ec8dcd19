/*
 * When the format changes, replaces a three-letter extension in the file field with the new
 * format's, for example "data.ila" to "data.csv". Names without such an extension are left
 * unchanged.
 */
package ui.views.hardware;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormatListener implements ActionListener {
  
  final ExportIlaDialog dialog;

  FormatListener(ExportIlaDialog exportIlaDialog) {
    this.dialog = exportIlaDialog;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    String curFile = dialog.fileChooser.getTextComponent().getText();
    if (curFile.length() > 4 && curFile.charAt(curFile.length() - 4) == '.') {
      curFile = curFile.substring(0, curFile.length() - 3) + dialog.getFormatExtension();
      dialog.fileChooser.setPath(curFile);
    }
  }
}
