/*
 * Calls expandAllFolds on the editor that sends the action and updates its scroll bars. The action
 * is enabled only for a non-empty document with folding on.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.ActionCommand;

class ExpandAllCommentsAction extends CommandAction {

  ExpandAllCommentsAction()
  {
    super(ActionCommand.EXPAND_ALL_FOLDED_COMMENTS);
    putValue(Action.ACTION_COMMAND_KEY,   "expand_all_folded_comments");
    putValue(Action.SHORT_DESCRIPTION,    ActionCommand.EXPAND_ALL_FOLDED_COMMENTS.getCaption());
    putValue(Action.LONG_DESCRIPTION,     ActionCommand.EXPAND_ALL_FOLDED_COMMENTS.getDescription());
  }
  @Override
  public void actionPerformed(ActionEvent e)
  {
    CodeEditor2 editor = (CodeEditor2) CodeEditor2.getCodeEditor(e);
    // When the event yields no editor, the action does nothing.
    if (editor != null) {
      editor.expandAllFolds();
      editor.updateScrollBars();
    }
  }
  @Override
  public void updateForEditor(CodeEditor2 editor)
  {
    // The null check on the document must come first, because getLength is only called on an
    // existing document.
    boolean enabled = ((editor.getDocument() != null) && (editor.getDocument().getLength() > 0));
    setEnabled(enabled && editor.isFoldingEnabled());
  }
}
