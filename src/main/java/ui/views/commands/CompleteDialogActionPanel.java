/*
 * Empty Swing component that keeps a reference to the dialog that supplies it as its action
 * content.
 */
package ui.views.commands;

import javax.swing.JComponent;

class CompleteDialogActionPanel extends JComponent {
  final FixPortsCompleteDialog dialog;
  
  CompleteDialogActionPanel(FixPortsCompleteDialog dialog) {
    this.dialog = dialog;
  }
}
