/*
 * Calls collapseFolding on the editor that sends the action and updates its scroll bars. Unlike
 * the collapse-all actions, it does not call refreshView.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.ActionCommand;

class CollapseCurrentTextAction extends CommandAction {

  CollapseCurrentTextAction()
  {
    super(ActionCommand.COLLAPSE_CURRENT_FOLDED_TEXT);
    putValue(Action.ACTION_COMMAND_KEY,   "collapse_current_folded_text");
    putValue(Action.SHORT_DESCRIPTION,    ActionCommand.COLLAPSE_CURRENT_FOLDED_TEXT.getCaption());
    putValue(Action.LONG_DESCRIPTION,     ActionCommand.COLLAPSE_CURRENT_FOLDED_TEXT.getDescription());
  }
  @Override
  public void actionPerformed(ActionEvent e)
  {
    CodeEditor2 editor = (CodeEditor2) CodeEditor2.getCodeEditor(e);
    if (editor != null) {
      editor.collapseFolding();
      // Scroll bars are recomputed after the fold changes what is shown.
      editor.updateScrollBars();
    }
  }
  @Override
  public void updateForEditor(CodeEditor2 editor)
  {
    // The document check comes before getLength, so a missing document disables the action instead
    // of failing.
    boolean enabled = ((editor.getDocument() != null) && (editor.getDocument().getLength() > 0));
    setEnabled(enabled && editor.isFoldingEnabled());
  }
}
