/*
 * Enables or disables the toolbar's copy button each time the caret moves, depending on whether
 * the text of the caret's new line passes Strings.isValid.
 */
package ui.views;

import com.jidesoft.editor.caret.CaretEvent;
import com.jidesoft.editor.caret.CaretListener;

import ui.utils.Strings;
import ui.views.editor.CodeEditor2;

class CopyButtonCaretListener implements CaretListener {
   final CodeEditor2 editor;
   final TclConsoleView owner;

   CopyButtonCaretListener(TclConsoleView view, CodeEditor2 codeEditor) {
      owner = view;
      editor = codeEditor;
   }

   public void caretUpdated(CaretEvent event) {
      // Only the line of the new caret position matters; the column is ignored.
      int line = event.getNewPosition().line;
      String lineText = editor.getLineText(line);
      owner.m_toolBar.setButtonEnabled("copy", Strings.isValid(lineText));
   }
}
