/*
 * Completion popup for the package pin editor, created empty for the editor to fill per cell;
 * accepting a hint stops editing, so the choice is committed.
 */
package ui.views.signaltree;

import com.jidesoft.hints.ListDataIntelliHints;

import java.util.ArrayList;

import javax.swing.text.JTextComponent;

/**
 * Hints for Signal cells.
 */
class SignalCompletionHints extends ListDataIntelliHints {
  final SignalCellEditor editor;
  public SignalCompletionHints(SignalCellEditor caller, JTextComponent textComponent) {
    super(textComponent, new ArrayList());
    editor = caller;
  }

  @Override
  public void acceptHint(Object selectedItem) {
    super.acceptHint(selectedItem);
    editor.stopCellEditing();
  }
}
