/*
 * HTimer subclass that calls FedUtils.showIncompleteDialog for its editor when the timer fires.
 */
package ui.views.fed.util;

import ui.utils.HTimer;
import ui.views.fededitor.FedEditor;

/**
 * One-shot timer: after its delay it shows the device-display-incomplete message for the editor,
 * which itself checks whether resources are still loading.
 */
class IncompleteMessageTimer extends HTimer {
  final FedEditor fedEditor;

  IncompleteMessageTimer(final int delay, final boolean startImmediate, final String name, final FedEditor editor) {
    super(delay, startImmediate, false, name);
    fedEditor = editor;
  }

  @Override
  public void timerActionPerformed() {
    // Always uses the editor given at construction.
    FedUtils.showIncompleteDialog(fedEditor);
  }
}
