/*
 * Document listener that calls NewProjectDialog.updateButtons on every insert, remove or attribute
 * change. This keeps the OK button in step with the project name field as it is edited.
 */
package ui.dlg.newproject2;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ButtonUpdateListener implements DocumentListener {
    final NewProjectDialog dialog;
  
    ButtonUpdateListener(NewProjectDialog owner) {
      super();
      dialog = owner;
    }

    public void removeUpdate(DocumentEvent e) {
      dialog.updateButtons();
    }

    public void insertUpdate(DocumentEvent e) {
      dialog.updateButtons();
    }

    public void changedUpdate(DocumentEvent e) {
      dialog.updateButtons();
    }
}
