package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener for the warning syntax checkbox.
 */
class SyntaxWarningListener implements ActionListener
{

  /** The panel requesting change notifications. */
  final EditorOptionsPane panel;

  /**
   * Constructor.
   * 
   * @param panel The calling panel.
   */
  SyntaxWarningListener(EditorOptionsPane panel)
  {
    this.panel = panel;
  }

  // INHERITED
  @Override
  public void actionPerformed(ActionEvent evt)
  {
    // The preference is stored before the dialog is notified, so listeners read the new value
    // under the same key.
    panel.getPreferences().setPreference("CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS",
        panel.warningsBox.isSelected());
    panel.notifyDialog("CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS");
  }
}
