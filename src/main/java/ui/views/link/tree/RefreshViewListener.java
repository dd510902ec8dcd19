/*
 * Handles the context menu's Regenerate Plot item by asking the plot view currently shown in
 * ScanPlotsView to update itself; with no view showing, a click does nothing.
 */
package ui.views.link.tree;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.heatmap.UndoableView;

class RefreshViewListener implements ActionListener {
  RefreshViewListener(final ScanPlotsView view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    Component component = view.m_viewHolder.getShowingView();

    if (component != null) {
      ((UndoableView) component).update();
    }
  }

  final ScanPlotsView view;
}
