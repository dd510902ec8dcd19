/*
 * Action handler that asks the owning board tree panel to connect one stored selectable, returning
 * early when the design is not writable or a background progress bar is active.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;

class SelectableActionListener implements ActionListener {
  final BoardTreePanel owner;
  final Selectable selectable;
  SelectableActionListener(BoardTreePanel owner, Selectable s) {
    this.owner = owner;
    this.selectable = s;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!((BlockDesignWindow) owner.view).checkDesignWritable())
      return;
    if (owner.view.checkBackgroundProgressBar())
      return;

    owner.connect(this.selectable);
  }
}
