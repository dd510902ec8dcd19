/*
 * Keeps the wrap checkbox in a popup menu in step with the table's wrapping state. It syncs each
 * time the menu is about to appear; hiding and cancelling need no work.
 */
package ui.views.crossprobe;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class PopupVisibilityListener implements PopupMenuListener {
  final MessagePanel view;
  final ResourceCheckBox wrapMenuItem;

  PopupVisibilityListener(MessagePanel view, ResourceCheckBox wrapMenuItem) {
    this.view = view;
    this.wrapMenuItem = wrapMenuItem;
  }

  @Override
  public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    // messageTable must be set before the menu opens.
    this.wrapMenuItem.setSelected(view.messageTable.isWrapping());
  }

  @Override
  public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
  }

  @Override
  public void popupMenuCanceled(PopupMenuEvent event) {
  }
}
