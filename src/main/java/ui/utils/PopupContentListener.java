/*
 * When the watched item becomes selected, rebuilds the popup's content from the provider's
 * component through ToolBar.buildPopupContent and refreshes the popup.
 */
package ui.utils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.jide.popup.PopupContainer;

/**
 * Fills the popup with the provider's content when the item gets selected.
 */
class PopupContentListener implements ItemListener {
  
  final ComponentProvider provider;
  final PopupContainer popup;
  final ToolBar toolBar;
  
  PopupContentListener(ToolBar toolBar, ComponentProvider provider, PopupContainer popup) {
    this.toolBar = toolBar;
    this.provider = provider;
    this.popup = popup;
  }
  
  @Override
  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      // With no provider the current content stays and is only refreshed; deselection events are
      // ignored.
      if (provider != null) {
        popup.setContent(ToolBar.buildPopupContent(toolBar, provider.getComponent(), true));
      }
      popup.refreshPopup();
    }
  }
}
