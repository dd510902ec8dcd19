/*
 * When a component is added to the viewport, any open overview is closed and the current view is
 * read again, so the next snapshot paints it; a view that is not a JComponent leaves viewComponent
 * null.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JComponent;

class ViewportContainerListener extends ContainerAdapter {
  final Icons owner;

  ViewportContainerListener(Icons i) {
    super();
    owner = i;
  }

  @Override
  public void componentAdded(ContainerEvent e) {
    if (owner.popupMenu.isVisible()) {
      owner.popupMenu.setVisible(false);
    }
    final Component v = owner.m_scrollPane.getViewport().getView();
    owner.viewComponent = v instanceof JComponent ? (JComponent) v : null;
  }

}
