/*
 * Registered on both radio buttons of an ImportIoPortsDialog. After any click it enables each file
 * chooser only while its own radio button is selected, reading the dialog's package-visible fields
 * directly.
 */
package ui.dlg.signalprops;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadioEnableListener implements ActionListener {
  RadioEnableListener(ImportIoPortsDialog dialog) {
    this.dialog = dialog;
  }
  
  /*
   * (non-Javadoc)
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event
   * .ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.xdcFileChooser.setEnabled(dialog.xdcRadio.isSelected());
    dialog.csvFileChooser.setEnabled(dialog.csvRadio.isSelected());
  }
  
  final ImportIoPortsDialog dialog;
}
