package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener that responds to events by enabling/disabling syntax notes.
 *
 */
class SyntaxNotesListener implements ActionListener {
  final EditorOptionsPane options;

  /**
   * SyntaxNotesListener constructor.
   *
   * @param options EditorOptionsPane
   */
  SyntaxNotesListener(EditorOptionsPane options) {
    this.options = options;
  }

  /**
   * actionPerformed.
   *
   * @param e ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // Stores the checkbox state under CODE_EDITOR_DISPLAY_SYNTAX_NOTES, then notifies the dialog
    // with that same key.
    boolean b = options.notesBox.isSelected();
    options.getPreferences().setPreference("CODE_EDITOR_DISPLAY_SYNTAX_NOTES", b);
    options.notifyDialog("CODE_EDITOR_DISPLAY_SYNTAX_NOTES");
  }
}
