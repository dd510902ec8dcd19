/*
 * Reacts only to displayability changes after which the field is displayable. The hints refresh
 * runs on a later event pass, and only if the popup is already showing, clearing the text before
 * showing hints again.
 */
package ui.views.signaltree;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

/**
 * Focuses the editor text field and refreshes the hints once it becomes displayable.
 */
class SignalEditorFocusListener implements HierarchyListener {

  final SignalCellEditor editor;

  SignalEditorFocusListener(SignalCellEditor caller) {
    editor = caller;
  }

  @Override
  public void hierarchyChanged(HierarchyEvent e) {
    if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) > 0 && this.editor.hints.getTextComponent().isDisplayable()) {
      this.editor.hints.getTextComponent().requestFocusInWindow();
      SwingUtilities.invokeLater(() -> {
        if (this.editor.hints.isHintsPopupVisible()) {
          this.editor.hints.getTextComponent().setText(null);
          this.editor.hints.showHints(true);
        }
      });
    }
  }
}
