/*
 * List for the list-based panel that forwards right clicks to the panel's processRightMouseEvent
 * hook.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.utils.swing.list.FilterableResourceList;

class RightClickList extends FilterableResourceList {

  RightClickList(SelectablePanelSuper panel, HResource resource) {
    super(resource);
    this.panel = panel;
  }

  final SelectablePanelSuper panel;

  @Override
  protected void processMouseEvent(MouseEvent e) {
    // Normal list processing runs first, so the panel sees a right click only after the list has
    // handled it.
    super.processMouseEvent(e);
    if (SwingUtilities.isRightMouseButton(e)) {
      panel.processRightMouseEvent(e);
    }
  }
}
