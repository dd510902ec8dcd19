/*
 * Calls collapseAll on the editor that sends the action, then refreshes its scroll bars and view.
 * The action is enabled only when the document has text and folding is on.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.ActionCommand;

class CollapseAllTextAction extends CommandAction {
  CollapseAllTextAction()
  {
    super(ActionCommand.COLLAPSE_ALL_FOLDED_TEXT);
    putValue(Action.ACTION_COMMAND_KEY,   "collapse_all_folded_text");
    putValue(Action.SHORT_DESCRIPTION,    ActionCommand.COLLAPSE_ALL_FOLDED_TEXT.getCaption());
    putValue(Action.LONG_DESCRIPTION,     ActionCommand.COLLAPSE_ALL_FOLDED_TEXT.getDescription());
  }
  @Override
  public void actionPerformed(ActionEvent e)
  {
    CodeEditor2 editor = (CodeEditor2) CodeEditor2.getCodeEditor(e);
    // When no editor is found for the event, the action does nothing.
    if (editor != null) {
      editor.collapseAll();
      editor.updateScrollBars();
      editor.refreshView();
    }
  }
  @Override
  public void updateForEditor(CodeEditor2 editor)
  {
    // Enabled only when the document exists, holds at least one character and folding is on.
    boolean enabled = ((editor.getDocument() != null) && (editor.getDocument().getLength() > 0));
    setEnabled(enabled && editor.isFoldingEnabled());
  }
}
