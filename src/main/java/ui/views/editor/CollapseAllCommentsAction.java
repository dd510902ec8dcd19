/*
 * Collapses every fold in the editor that sends the action, then refreshes its scroll bars and
 * view. The action is enabled only for a non-empty document with folding turned on.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.ActionCommand;

class CollapseAllCommentsAction extends CommandAction {
  CollapseAllCommentsAction()
  {
    super(ActionCommand.COLLAPSE_ALL_FOLDED_COMMENTS);
    putValue(Action.ACTION_COMMAND_KEY,   "collapse_all_folded_comments");
    putValue(Action.SHORT_DESCRIPTION,    ActionCommand.COLLAPSE_ALL_FOLDED_COMMENTS.getCaption());
    putValue(Action.LONG_DESCRIPTION,     ActionCommand.COLLAPSE_ALL_FOLDED_COMMENTS.getDescription());
  }
  @Override
  public void actionPerformed(ActionEvent e)
  {
    CodeEditor2 editor = (CodeEditor2) CodeEditor2.getCodeEditor(e);
    if (editor != null) {
      editor.collapseAllFolds();
      editor.updateScrollBars();
      editor.refreshView();
    }
  }
  @Override
  public void updateForEditor(CodeEditor2 editor)
  {
    // A null document short-circuits before getLength is called, and an empty document also leaves
    // the action disabled.
    boolean enabled = ((editor.getDocument() != null) && (editor.getDocument().getLength() > 0));
    setEnabled(enabled && editor.isFoldingEnabled());
  }
}
