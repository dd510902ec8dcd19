/*
 * Wraps another action listener and forwards each event to it, unless the owning HyperlinkButton
 * is in hyperlink mode and its long-task check reports a task running.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackgroundGuardListener implements ActionListener {
  final ActionListener delegate;
  final HyperlinkButton owner;

  BackgroundGuardListener(HyperlinkButton owner, ActionListener delegate) {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // disable action during bg-process
    if (!owner.hyperlinkMode || !owner.checkBackgroundProgressBar())
      delegate.actionPerformed(e);
  }
}
