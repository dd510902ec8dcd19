/*
 * When fired, copies the selected state of the debug view's auto-expand check box to both its
 * cores and nets panels, and does nothing while that box is null.
 */
package ui.views.hardware;

import java.awt.event.ActionEvent;

import ui.utils.ScrollToSelectionAction;

class AutoExpandListener extends ScrollToSelectionAction {
  
  final DebugView view;

  AutoExpandListener(DebugView debugView) {
    this.view = debugView;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (view.autoExpandAction != null) {
      view.debugCoresPanel.setAutoExpand(view.autoExpandAction.isSelected());
      view.debugNetsPanel.setAutoExpand(view.autoExpandAction.isSelected());
    }
  }

}
