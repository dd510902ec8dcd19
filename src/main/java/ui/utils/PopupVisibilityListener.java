/*
 * Keeps a toggle button in step with its popup menu: when the menu starts hiding, the button is
 * unselected if it is still selected.
 */
package ui.utils;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.swing.button.ResourceToggleButton;

/**
 * Deselects the toggle button once its popup menu gets hidden.
 */
class PopupVisibilityListener implements PopupMenuListener {
    
  final ResourceToggleButton toggleButton;
  final ToolBar toolBar;
  
  PopupVisibilityListener(ToolBar toolBar, ResourceToggleButton toggleButton) {
    this.toolBar = toolBar;
    this.toggleButton = toggleButton;
  }

  @Override
  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
  }

  @Override
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    ResourceToggleButton button = toggleButton;
    // Deferred to a later event so the menu finishes hiding before the click, which then sees the
    // button's final selection state.
    SwingUtilities.invokeLater(() -> {
      if (button.isSelected()) {
        button.doClickRecorded(false);
      }
    });
  }

  @Override
  public void popupMenuCanceled(PopupMenuEvent e) {
  }
}
