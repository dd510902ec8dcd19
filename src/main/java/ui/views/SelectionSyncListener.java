/*
 * Keeps the console view's column-select toggle button in step with the editor's column-selection
 * mode on each property change, and does nothing while either the button or the editor is missing.
 */
package ui.views;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.views.editor.CodeEditor2;

class SelectionSyncListener implements PropertyChangeListener {
   final TclConsoleView owner;

   SelectionSyncListener(TclConsoleView view) {
      owner = view;
   }

   public void propertyChange(PropertyChangeEvent event) {
      if (owner.columnSelectButton != null) {
         CodeEditor2 editor = owner.getConsoleEditor();
         if (editor != null) {
            boolean columnSelection = editor.isColumnSelection();
            owner.columnSelectButton.setSelected(columnSelection);
         }
      }

   }
}
