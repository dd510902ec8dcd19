/*
 * Handles the ButtonBase Hide All/Show All button. It reads the button text to choose the target
 * state, shows a wait cursor, and queues a SelectAllTask on the event thread to do the work.
 */
package ui.utils.swing;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class HideAllListener implements ActionListener {
  final ButtonBase owner;

  HideAllListener(ButtonBase owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The text "Hide All" means deselect all (false); any other text, such as "Show All", means
    // select all.
    final boolean selected = !owner.hideAllButton.getText().equals("Hide All");

    final Cursor cursor = owner.hideAllButton.getCursor();
    owner.hideAllButton.setCursor(SwingUtils.WAIT_CURSOR);

    SwingUtilities.invokeLater(new SelectAllTask(this, selected, cursor));
  }
}
