/*
 * Relays every change event, such as one from the delay spinner, to the owning CodeCompletionPage
 * by enabling its Apply button.
 */
package ui.dlg.settings;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeForwarder implements ChangeListener {
  final CodeCompletionPage page;

  ChangeForwarder(CodeCompletionPage p) {
    super();
    page = p;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    page.enableApplyButton();
  }
}
