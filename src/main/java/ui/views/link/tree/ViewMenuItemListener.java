/*
 * Shows the plot view named by its key in the scan view's host when a flat plot-type menu item is
 * chosen; unlike ViewSelectListener, it leaves the combo box untouched.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewMenuItemListener implements ActionListener {
  ViewMenuItemListener(final ScanPlotsView view, final String key) {
    this.view = view;
    this.key = key;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    view.m_viewHolder.showView(key);
  }

  final ScanPlotsView view;
  final String key;
}
