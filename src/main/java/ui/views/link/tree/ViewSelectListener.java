/*
 * Handles a plot-type radio button by showing the chosen view in the host, then moving the combo
 * box, when one exists, to the same key without passing through the combo's selection listener.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewSelectListener implements ActionListener {
  ViewSelectListener(final ScanPlotsView view, final String key) {
    this.view = view;
    this.key = key;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    view.m_viewHolder.showView(key);

    if (view.m_viewComboBox != null) {
      view.selectViewInCombo(key);
    }
  }

  final String key;
  final ScanPlotsView view;
}
