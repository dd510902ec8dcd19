/*
 * On any property change, sets the log panel's OK button to selected exactly when the console
 * editor has a column selection. It skips when either the button or the editor is missing.
 */
package ui.views.log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.views.editor.CodeEditor2;

class SelectionSyncListener implements PropertyChangeListener {
    SelectionSyncListener(LogPanel panel){
        owner = panel;
    }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    if (owner.okButton != null){
      CodeEditor2 consoleEditor =
          owner.getConsoleEditor();
      if (consoleEditor != null){
        boolean hasSelection = consoleEditor.isColumnSelection();
        owner.okButton.setSelected(hasSelection);
      }
    }
  }
    final LogPanel owner;
}
